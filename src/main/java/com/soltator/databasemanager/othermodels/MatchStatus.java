package com.soltator.databasemanager.othermodels;

public enum MatchStatus {
    Created, Failed, InProgress, Matched, None, NotFound, Offline, RetryFailedUpload, Unusable, UnusableBlurry, UnusableDark
}
