/*
 * An enum of exactly two constants, vc and xdo, with no fields.
 */
package com.soltator.databasemanager.othermodels;

public enum PriceAvailabilityType {
    vc, xdo
}
