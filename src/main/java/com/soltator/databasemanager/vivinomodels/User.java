/*
 * Holds one USER row as a serializable bean: twelve fields match the UserDao columns, and four
 * related rows load lazily. Each relation pairs a foreign-key Long with a transient cached object
 * and a transient resolved key. The getter loads through DaoProvider.database() when the cache is
 * empty or the key has changed. The setter writes the object, the key and the resolved key
 * together. update, refresh and delete hand the object to the User DAO from the same provider.
 */
package com.soltator.databasemanager.vivinomodels;

import com.soltator.databasemanager.othermodels.Address;
import com.soltator.databasemanager.othermodels.UserVisibility;
import database.DaoProvider;
import java.io.Serializable;

/** A row of table "USER"; related rows load through the DaoSession. */
public class User implements Serializable {
    /**
     * Primary key for the ID column. The non-transient fields below map one-to-one, in declaration
     * order, to the twelve UserDao columns.
     */
    private Long id;
    private String alias;
    private String bio;
    private String website;
    /**
     * A String key, unlike the Long image keys below, and no getter in this class resolves it to a
     * row.
     */
    private String image_id;
    private Boolean is_featured;
    private Integer purchase_order_count;
    private UserVisibility visibility;
    /**
     * Foreign key read by getUserStatistics. Changing it through setStatistics_id makes the next
     * getter call reload, because the resolved key no longer matches.
     */
    private Long statistics_id;
    private Long relationship_id;
    private Long background_image_id;
    private Long wine_image_id;
    /**
     * ranking and address are transient and have no UserDao column, so they live only in memory
     * and are dropped on serialization.
     */
    private transient Ranking ranking;
    private transient Address address;
    /**
     * Cached statistics row. It is transient, so after deserialization it is null and
     * getUserStatistics reloads it from statistics_id.
     */
    private transient UserStatistics userStatistics;
    /**
     * The statistics_id value that userStatistics was loaded for. The getter compares it with the
     * current key to spot a stale cache.
     */
    private transient Object userStatistics__resolvedKey;
    private transient UserRelationship userRelationship;
    private transient Object userRelationship__resolvedKey;
    /**
     * backgroundImage and wineImage are both WineImage rows. They are resolved from different keys
     * through the same WineImage DAO.
     */
    private transient WineImage backgroundImage;
    private transient Object backgroundImage__resolvedKey;
    private transient WineImage wineImage;
    private transient Object wineImage__resolvedKey;

    public User() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getImage_id() {
        return image_id;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    public Boolean getIs_featured() {
        return is_featured;
    }

    public void setIs_featured(Boolean is_featured) {
        this.is_featured = is_featured;
    }

    public Integer getPurchase_order_count() {
        return purchase_order_count;
    }

    public void setPurchase_order_count(Integer purchase_order_count) {
        this.purchase_order_count = purchase_order_count;
    }

    public UserVisibility getVisibility() {
        return visibility;
    }

    public void setVisibility(UserVisibility visibility) {
        this.visibility = visibility;
    }

    public Long getStatistics_id() {
        return statistics_id;
    }

    public void setStatistics_id(Long statistics_id) {
        this.statistics_id = statistics_id;
    }

    public Long getRelationship_id() {
        return relationship_id;
    }

    public void setRelationship_id(Long relationship_id) {
        this.relationship_id = relationship_id;
    }

    public Long getBackground_image_id() {
        return background_image_id;
    }

    public void setBackground_image_id(Long background_image_id) {
        this.background_image_id = background_image_id;
    }

    public Long getWine_image_id() {
        return wine_image_id;
    }

    public void setWine_image_id(Long wine_image_id) {
        this.wine_image_id = wine_image_id;
    }

    public Ranking getRanking() {
        return ranking;
    }

    public void setRanking(Ranking ranking) {
        this.ranking = ranking;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    /** The UserStatistics row of statistics_id, loaded on first use. */
    public UserStatistics getUserStatistics() {
        // Reloads when nothing is cached or the recorded key differs from statistics_id, and the
        // null-aware compare treats null against null as equal. Example: key 5 loads row 5 and
        // records 5. After setStatistics_id(7), the check sees 5 against 7 and loads row 7.
        if (userStatistics == null || (userStatistics__resolvedKey == null ? statistics_id != null : !userStatistics__resolvedKey.equals(statistics_id))) {
            // A null key gives null without calling the DAO. If no row is found, the cache stays
            // null, so every later call queries again.
            userStatistics = statistics_id == null ? null : DaoProvider.database().getUserStatisticsDao().load(statistics_id);
            userStatistics__resolvedKey = statistics_id;
        }
        return userStatistics;
    }

    /**
     * Sets the object and the key together and marks the key as resolved, so the next getter
     * returns this object without a query. Passing null clears statistics_id.
     */
    public void setUserStatistics(UserStatistics userStatistics) {
        this.userStatistics = userStatistics;
        statistics_id = userStatistics == null ? null : userStatistics.getId();
        userStatistics__resolvedKey = statistics_id;
    }

    /** The UserRelationship row of relationship_id, loaded on first use. */
    public UserRelationship getUserRelationship() {
        // Same staleness check as getUserStatistics, applied to relationship_id and the
        // UserRelationship DAO.
        if (userRelationship == null || (userRelationship__resolvedKey == null ? relationship_id != null : !userRelationship__resolvedKey.equals(relationship_id))) {
            userRelationship = relationship_id == null ? null : DaoProvider.database().getUserRelationshipDao().load(relationship_id);
            userRelationship__resolvedKey = relationship_id;
        }
        return userRelationship;
    }

    /**
     * Keeps relationship_id in step with the given object. A null argument clears the key.
     */
    public void setUserRelationship(UserRelationship userRelationship) {
        this.userRelationship = userRelationship;
        relationship_id = userRelationship == null ? null : userRelationship.getId();
        userRelationship__resolvedKey = relationship_id;
    }

    /** The WineImage row of background_image_id, loaded on first use. */
    public WineImage getBackgroundImage() {
        // Same staleness check, applied to background_image_id and the WineImage DAO.
        if (backgroundImage == null || (backgroundImage__resolvedKey == null ? background_image_id != null : !backgroundImage__resolvedKey.equals(background_image_id))) {
            backgroundImage = background_image_id == null ? null : DaoProvider.database().getWineImageDao().load(background_image_id);
            backgroundImage__resolvedKey = background_image_id;
        }
        return backgroundImage;
    }

    public void setBackgroundImage(WineImage backgroundImage) {
        this.backgroundImage = backgroundImage;
        background_image_id = backgroundImage == null ? null : backgroundImage.getId();
        backgroundImage__resolvedKey = background_image_id;
    }

    /** The WineImage row of wine_image_id, loaded on first use. */
    public WineImage getWineImage() {
        // Same check, using wine_image_id, so the two images cache independently even though both
        // come from the WineImage DAO.
        if (wineImage == null || (wineImage__resolvedKey == null ? wine_image_id != null : !wineImage__resolvedKey.equals(wine_image_id))) {
            wineImage = wine_image_id == null ? null : DaoProvider.database().getWineImageDao().load(wine_image_id);
            wineImage__resolvedKey = wine_image_id;
        }
        return wineImage;
    }

    /**
     * Keeps wine_image_id in step with the given object. Setting null clears the key.
     */
    public void setWineImage(WineImage wineImage) {
        this.wineImage = wineImage;
        wine_image_id = wineImage == null ? null : wineImage.getId();
        wineImage__resolvedKey = wine_image_id;
    }

    /**
     * update, refresh and delete each fetch the User DAO from DaoProvider.database() on every call
     * and pass this object to it.
     */
    public void update() {
        DaoProvider.database().getUserDao().update(this);
    }

    public void refresh() {
        DaoProvider.database().getUserDao().refresh(this);
    }

    public void delete() {
        DaoProvider.database().getUserDao().delete(this);
    }
}
