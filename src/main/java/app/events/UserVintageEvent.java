package app.events;

import com.soltator.databasemanager.vivinomodels.UserVintage;

/**
 * Posted when a user vintage changes; says whether it was added and whether to show it.
 */
public class UserVintageEvent {

    public final UserVintage userVintage;
    public final boolean added;
    public final boolean show;

    public UserVintageEvent(UserVintage userVintage, boolean added, boolean show) {
        this.userVintage = userVintage;
        this.added = added;
        this.show = show;
    }
}
