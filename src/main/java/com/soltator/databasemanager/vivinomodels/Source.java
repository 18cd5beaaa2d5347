/*
 * A single constant, RATINGS, which has ordinal 0.
 */
package com.soltator.databasemanager.vivinomodels;

public enum Source {
    RATINGS
}
