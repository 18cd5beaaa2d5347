/*
 * Holds a user's standing for one wine style as a row of USER_WINE_STYLE, with a rating average
 * and count, a level id, a rank and a WinePreferenceGroup column. The style itself resolves
 * lazily. getWineStyle loads the WineStyle row of style_id through DaoProvider.database() and
 * caches it with the key it used, and setWineStyle writes both the object and style_id.
 */
package com.soltator.databasemanager.vivinomodels;

import database.DaoProvider;
import java.io.Serializable;

/** A row of table "USER_WINE_STYLE"; related rows load through the DaoSession. */
public class UserWineStyle implements Serializable {
    private Long id;
    private Long user_id;
    private Long style_id;
    private Long level_id;
    private Float ratings_average;
    private Integer ratings_count;
    /**
     * Transient, so serialization drops the cached style and its key; the group field below is not
     * transient and travels with the object.
     */
    private transient WineStyle wineStyle;
    private transient Object wineStyle__resolvedKey;
    private WinePreferenceGroup wine_preference_group;
    private Integer rank;

    public UserWineStyle() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUser_id() {
        return user_id;
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    public Long getStyle_id() {
        return style_id;
    }

    public void setStyle_id(Long style_id) {
        this.style_id = style_id;
    }

    public Long getLevel_id() {
        return level_id;
    }

    public void setLevel_id(Long level_id) {
        this.level_id = level_id;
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

    /** The WineStyle row of style_id, loaded on first use. */
    public WineStyle getWineStyle() {
        // Loads again when the cache is empty or its key differs from style_id. With style_id
        // null, the result is null and no load is made.
        if (wineStyle == null || (wineStyle__resolvedKey == null ? style_id != null : !wineStyle__resolvedKey.equals(style_id))) {
            wineStyle = style_id == null ? null : DaoProvider.database().getWineStyleDao().load(style_id);
            wineStyle__resolvedKey = style_id;
        }
        return wineStyle;
    }

    public void setWineStyle(WineStyle wineStyle) {
        this.wineStyle = wineStyle;
        // Passing null clears style_id, so the next get returns null.
        style_id = wineStyle == null ? null : wineStyle.getId();
        wineStyle__resolvedKey = style_id;
    }

    public WinePreferenceGroup getWine_preference_group() {
        return wine_preference_group;
    }

    public void setWine_preference_group(WinePreferenceGroup wine_preference_group) {
        this.wine_preference_group = wine_preference_group;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }
}
