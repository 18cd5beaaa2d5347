package app.events;

import java.util.List;

/**
 * Posted sticky with the ids of feed activities that changed.
 */
public class ActivityIdsUpdate {

    public final List<Long> ids;

    public ActivityIdsUpdate(List<Long> ids) {
        this.ids = ids;
    }
}
