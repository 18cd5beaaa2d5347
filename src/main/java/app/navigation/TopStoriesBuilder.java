package app.navigation;

import com.soltator.databasemanager.vivinomodels.Activity;
import com.soltator.jsonModels.ActivityItem;
import com.soltator.jsonModels.TopStory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import database.DaoProvider;

/** Picks the feed's top story: the most liked stored activities, at most five. */
public class TopStoriesBuilder {
    public static final int MAX_ACTIVITIES = 5;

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
        liked.sort((a, b) -> b.statistics.getLikes_count() - a.statistics.getLikes_count());
        TopStory story = new TopStory();
        story.type = TopStory.Type.MOST_LIKED;
        story.activityItems = new ArrayList<>();
        for (ActivityItem item : liked.subList(0, Math.min(MAX_ACTIVITIES, liked.size()))) {
            Activity activity = DaoProvider.getActivityDao().load(item.id);
            if (activity != null) {
                story.activityItems.add(activity);
            }
        }
        return Collections.singletonList(story);
    }
}
