/*
 * Groups two feed lists, top stories and activity items, in public fields; the constructor takes
 * top stories first, the reverse of field order.
 */
package app.events;

import com.soltator.jsonModels.ActivityItem;
import com.soltator.jsonModels.TopStory;

import java.util.List;

public class FeedSections {
    public List<ActivityItem> activities;
    public List<TopStory> topStories;

    public FeedSections(List<TopStory> topStories, List<ActivityItem> activities) {
        this.topStories = topStories;
        this.activities = activities;
    }

}
