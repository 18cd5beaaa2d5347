package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import com.soltator.databasemanager.vivinomodels.Activity;

import java.util.List;

/**
 * A top story of the feed and the activities it is made of.
 */
public class TopStory {

    public Type type;
    @SerializedName("activity_items")
    public List<Activity> activityItems;

    public enum Type {
        /** The most liked activities of the stored feed (TopStoriesBuilder). */
        MOST_LIKED;

        public String getTrackingTypeName() {
            return name().toLowerCase(java.util.Locale.US);
        }
    }
}
