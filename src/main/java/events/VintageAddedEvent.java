package events;

import com.soltator.databasemanager.vivinomodels.UserVintage;

/**
 * A wine without a known vintage was added to the user's wines.
 */
public class VintageAddedEvent {
    public final UserVintage userVintage;
    public final boolean created;
    public final boolean sync;

    public VintageAddedEvent(UserVintage userVintage, boolean created, boolean sync) {
        this.userVintage = userVintage;
        this.created = created;
        this.sync = sync;
    }
}
