package changes;

import com.soltator.databasemanager.vivinomodels.UserVintage;

/**
 * Posted on the event bus when a user's wine now points at another vintage.
 */
public class UserVintageChangedEvent {
    public final UserVintage userVintage;

    public UserVintageChangedEvent(UserVintage userVintage) {
        this.userVintage = userVintage;
    }
}
