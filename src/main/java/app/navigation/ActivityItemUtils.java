package app.navigation;

import com.soltator.databasemanager.othermodels.ActivityObjectType;
import com.soltator.jsonModels.ActivityItem;

import java.util.ArrayList;
import java.util.List;

/** Feed item helpers. */
public class ActivityItemUtils {

    /** The items the feed has a card for: rated wines. */
    public static List<ActivityItem> filterSupported(List<ActivityItem> items) {
        List<ActivityItem> supported = new ArrayList<>(items.size());
        for (ActivityItem item : items) {
            if (item != null && ActivityObjectType.user_vintage.equals(item.object_type) && item.getObject() != null) {
                supported.add(item);
            }
        }
        return supported;
    }

    /** The position of the activity in the list, or -1. */
    public static int indexOf(long activityId, List<ActivityItem> items) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).id == activityId) {
                return i;
            }
        }
        return -1;
    }
}
