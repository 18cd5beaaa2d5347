/*
 * Twelve status constants in alphabetical order, and ordinal() follows that order.
 */
package com.soltator.databasemanager.othermodels;

public enum MatchStatus {
    Created, Failed, InProgress, Matched, None, NotFound, NotWine, Offline, RetryFailedUpload, Unusable, UnusableBlurry, UnusableDark
}
