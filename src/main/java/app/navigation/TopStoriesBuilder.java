/*
 * Filters activity items to those with a positive like count, sorts them by likes descending, then
 * groups their stored activities by object id into at most MAX_STORIES stories kept in first-seen
 * order.
 */
package app.navigation;

import com.soltator.databasemanager.vivinomodels.Activity;
import com.soltator.jsonModels.ActivityItem;
import com.soltator.jsonModels.TopStory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import database.DaoProvider;

/** Picks the feed's top stories: each wine with liked stored activities, most liked first, at most five. */
public class TopStoriesBuilder {
    public static final int MAX_STORIES = 5;

    public List<TopStory> build(List<ActivityItem> items) {
        List<ActivityItem> liked = new ArrayList<>();
        for (ActivityItem item : items) {
            if (item.statistics != null && item.statistics.getLikes_count() != null && item.statistics.getLikes_count() > 0) {
                liked.add(item);
            }
        }
        if (liked.isEmpty()) {
            return Collections.emptyList();
        }
        // Descending likes: for likes 3, 7 and 5 the order becomes 7, 5, 3, so the first story
        // made belongs to the most liked item.
        liked.sort((a, b) -> b.statistics.getLikes_count() - a.statistics.getLikes_count());
        // One story a wine (the vintage its activities name), ordered by its most liked activity.
        Map<Long, TopStory> stories = new LinkedHashMap<>();
        for (ActivityItem item : liked) {
            Activity activity = DaoProvider.getActivityDao().load(item.id);
            // Items with no stored activity row, or with one that has no object id, are dropped.
            if (activity == null || activity.getObject_id() == null) {
                continue;
            }
            TopStory story = stories.get(activity.getObject_id());
            // Once five stories exist, a new object id is skipped, but activities of stories
            // already chosen still join them, most liked first.
            if (story == null && stories.size() < MAX_STORIES) {
                story = new TopStory();
                story.type = TopStory.Type.MOST_LIKED;
                story.activityItems = new ArrayList<>();
                stories.put(activity.getObject_id(), story);
            }
            if (story != null) {
                story.activityItems.add(activity);
            }
        }
        return new ArrayList<>(stories.values());
    }
}
