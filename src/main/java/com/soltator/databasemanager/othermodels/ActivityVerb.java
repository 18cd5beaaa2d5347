/*
 * The verbs of an activity entry; reviewed is the only one.
 */
package com.soltator.databasemanager.othermodels;

public enum ActivityVerb {
    reviewed
}
