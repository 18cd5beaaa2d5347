/*
 * An enum of three lowercase constants: ignored, none and pending.
 */
package com.soltator.databasemanager.othermodels;

public enum RequestStatusType {
    ignored, none, pending
}
