/*
 * Carries a changed user vintage to subscribers, with created and sync flags fixed at construction
 * and never changed afterwards.
 */
package events;

import com.soltator.databasemanager.vivinomodels.UserVintage;

/**
 * A user vintage was created or changed locally.
 */
public class UserVintageEvent {
    public final UserVintage userVintage;
    public final boolean created;
    public final boolean sync;

    /**
     * Shorthand for a plain change: created and sync are both false.
     */
    public UserVintageEvent(UserVintage userVintage) {
        this(userVintage, false, false);
    }

    public UserVintageEvent(UserVintage userVintage, boolean created, boolean sync) {
        this.userVintage = userVintage;
        this.created = created;
        this.sync = sync;
    }
}
