/*
 * Holds a chapter's id and whether it has been unlocked.
 */
package com.soltator.databasemanager.othermodels;

public class Chapter {
    public Long id;
    public boolean unlocked;

    public Chapter() {
    }
}
