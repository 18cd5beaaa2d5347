package com.soltator.restmanager.vivinomodels;

import com.google.gson.annotations.SerializedName;
import com.soltator.databasemanager.vivinomodels.ActivityStatistics;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserContext;

/**
 * A user's rated vintage with its review, the activity's statistics and the viewer's like.
 */
public class UserVintageUnifiedBackend {

    @SerializedName("activity_id")
    public long activityId;
    public VintageBackend vintage;
    public ReviewBackend review;
    public User user;
    public ActivityStatistics statistics;
    @SerializedName("user_context")
    public UserContext userContext;
}
