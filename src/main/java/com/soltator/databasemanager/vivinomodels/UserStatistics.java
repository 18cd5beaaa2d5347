/*
 * Holds a serializable USER_STATISTICS row of five nullable Integer counters plus a key. User
 * loads it lazily through statistics_id, and its update, refresh and delete methods go to the
 * UserStatistics DAO fetched from DaoProvider.
 */
package com.soltator.databasemanager.vivinomodels;

import database.DaoProvider;
import java.io.Serializable;

/** A row of table "USER_STATISTICS". */
public class UserStatistics implements Serializable {
    /**
     * User.setUserStatistics copies this id into its statistics_id, so linking an object with a
     * null id clears that key.
     */
    private Long id;
    /**
     * Counters are nullable Integer, so an unset count is null rather than zero, and unboxing one
     * into an int throws when it is null.
     */
    private Integer followers_count;
    private Integer followings_count;
    private Integer ratings_count;
    private Integer wishlist_count;
    private Integer activity_stories_count;

    public UserStatistics() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getFollowers_count() {
        return followers_count;
    }

    public void setFollowers_count(Integer followers_count) {
        this.followers_count = followers_count;
    }

    public Integer getFollowings_count() {
        return followings_count;
    }

    public void setFollowings_count(Integer followings_count) {
        this.followings_count = followings_count;
    }

    public Integer getRatings_count() {
        return ratings_count;
    }

    public void setRatings_count(Integer ratings_count) {
        this.ratings_count = ratings_count;
    }

    public Integer getWishlist_count() {
        return wishlist_count;
    }

    public void setWishlist_count(Integer wishlist_count) {
        this.wishlist_count = wishlist_count;
    }

    public Integer getActivity_stories_count() {
        return activity_stories_count;
    }

    public void setActivity_stories_count(Integer activity_stories_count) {
        this.activity_stories_count = activity_stories_count;
    }

    /**
     * update, refresh and delete fetch the UserStatistics DAO from DaoProvider.database() on each
     * call and pass this object to it.
     */
    public void update() {
        DaoProvider.database().getUserStatisticsDao().update(this);
    }

    public void refresh() {
        DaoProvider.database().getUserStatisticsDao().refresh(this);
    }

    public void delete() {
        DaoProvider.database().getUserStatisticsDao().delete(this);
    }
}
