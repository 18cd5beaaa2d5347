package events;

import com.soltator.databasemanager.vivinomodels.UserVintage;

/**
 * Posted when a user vintage was saved.
 */
public class UserVintageEvent {

    public final UserVintage userVintage;

    public UserVintageEvent(UserVintage userVintage) {
        this.userVintage = userVintage;
    }
}
