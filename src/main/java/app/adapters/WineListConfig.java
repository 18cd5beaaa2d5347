package app.adapters;

import com.soltator.databasemanager.vivinomodels.UserVintageUnified;

/** How a wine list shows its rows: which date it sorts by and what happened to each wine. */
public class WineListConfig {
    public boolean sortByCellarDate;
    public UserVintageUnified.ActionType actionType = UserVintageUnified.ActionType.WAS_RATED;
}
