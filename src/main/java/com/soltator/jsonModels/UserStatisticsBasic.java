package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

/**
 * A user's counts as lists of users show them.
 */
public class UserStatisticsBasic {

    @SerializedName("followers_count")
    public int followersCount;
    @SerializedName("ratings_count")
    public int ratingsCount;
}
