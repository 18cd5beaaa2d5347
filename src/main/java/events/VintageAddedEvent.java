package events;

import com.soltator.databasemanager.vivinomodels.UserVintage;

/**
 * Posted when a vintage was added to the user's wines; says whether it is new and whether to show it.
 */
public class VintageAddedEvent {

    public final UserVintage userVintage;
    public final boolean added;
    public final boolean show;

    public VintageAddedEvent(UserVintage userVintage, boolean added, boolean show) {
        this.userVintage = userVintage;
        this.added = added;
        this.show = show;
    }
}
