/*
 * Holds a USER_RATED_REGION row: ratings average and count for one region and one user, a level
 * key and a WinePreferenceGroup value. The field set mirrors UserRatedGrape with regionId in place
 * of grapeId, and no method loads related rows.
 */
package com.soltator.databasemanager.vivinomodels;

/** A row of table "USER_RATED_REGION". */
public class UserRatedRegion {
    private Long id;
    /**
     * regionId is camel case while the other keys use underscores. The DAO maps it to the
     * REGION_ID column.
     */
    private Long regionId;
    private Long user_id;
    /**
     * Nullable Float. Nothing here keeps it consistent with ratings_count, so callers must update
     * both together.
     */
    private Float ratings_average;
    private Integer ratings_count;
    private Long level_id;
    /**
     * Held as an object, not a key, and typed the same way in UserRatedRegionDao.
     */
    private WinePreferenceGroup wine_preference_group;

    public UserRatedRegion() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getRegionId() {
        return regionId;
    }

    public void setRegionId(Long regionId) {
        this.regionId = regionId;
    }

    public Long getUser_id() {
        return user_id;
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    public Float getRatings_average() {
        return ratings_average;
    }

    public void setRatings_average(Float ratings_average) {
        this.ratings_average = ratings_average;
    }

    public Integer getRatings_count() {
        return ratings_count;
    }

    public void setRatings_count(Integer ratings_count) {
        this.ratings_count = ratings_count;
    }

    public Long getLevel_id() {
        return level_id;
    }

    public void setLevel_id(Long level_id) {
        this.level_id = level_id;
    }

    public WinePreferenceGroup getWine_preference_group() {
        return wine_preference_group;
    }

    public void setWine_preference_group(WinePreferenceGroup wine_preference_group) {
        this.wine_preference_group = wine_preference_group;
    }
}
