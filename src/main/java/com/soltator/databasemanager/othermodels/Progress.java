/*
 * A mutable holder whose status field stays null until something assigns it.
 */
package com.soltator.databasemanager.othermodels;

public class Progress {
    public ProgressStatus status;

    public enum ProgressStatus {
        NOT_STARTED, STARTED, COMPLETED
    }

    public Progress() {
    }
}
