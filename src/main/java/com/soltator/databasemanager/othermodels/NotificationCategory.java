/*
 * An enum with the single constant RICH_PUSH_CRM and no other members.
 */
package com.soltator.databasemanager.othermodels;

public enum NotificationCategory {
    RICH_PUSH_CRM
}
