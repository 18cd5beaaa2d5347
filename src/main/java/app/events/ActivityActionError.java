package app.events;

import com.soltator.restmanager.jsonModels.Error;

/**
 * Posted when liking or commenting on a feed activity failed.
 */
public class ActivityActionError {

    public final long activityId;
    public final Error error;

    public ActivityActionError(long activityId, Error error) {
        this.activityId = activityId;
        this.error = error;
    }
}
