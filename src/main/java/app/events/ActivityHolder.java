/*
 * Wraps one ActivityItem in a public field that callers may reassign after construction.
 */
package app.events;

import com.soltator.jsonModels.ActivityItem;

public class ActivityHolder {
    public ActivityItem item;

    public ActivityHolder(ActivityItem item) {
        this.item = item;
    }
}
