/*
 * An enum of two upload outcomes, Completed and Failed, with no fields.
 */
package com.soltator.databasemanager.othermodels;

public enum UploadStatus {
    Completed, Failed
}
