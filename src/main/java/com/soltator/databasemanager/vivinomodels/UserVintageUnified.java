package com.soltator.databasemanager.vivinomodels;

public class UserVintageUnified {

    /** What happened to a user's wine, as its row tells. */
    public enum ActionType {
        WAS_RATED, WAS_ADDED_CELLAR
    }

    /** Columns read beside the user vintage's own. */
    public enum CustomColumns {
    }
}
