/*
 * Holds a TOP_LIST row: name, seo_name, description and level, plus two foreign keys, author_id to
 * a User and wine_image_id to a WineImage. Each relation keeps a transient cached object with the
 * key it was loaded for. Its getter loads through DaoProvider.database() only when nothing is
 * cached or the key has changed, and its setter stores an object and copies its id into the key.
 * Java serialization skips the cached objects, so they reload after deserialization.
 */
package com.soltator.databasemanager.vivinomodels;

import database.DaoProvider;
import java.io.Serializable;

/** A row of table "TOP_LIST"; related rows load through the DaoSession. */
public class TopList implements Serializable {
    private Long id;
    private String name;
    private String seo_name;
    private String description;
    private Integer level;
    private Long author_id;
    private Long wine_image_id;
    private transient User localAuthor;
    private transient Object localAuthor__resolvedKey;
    private transient WineImage wineImage;
    private transient Object wineImage__resolvedKey;

    public TopList() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSeo_name() {
        return seo_name;
    }

    public void setSeo_name(String seo_name) {
        this.seo_name = seo_name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Long getAuthor_id() {
        return author_id;
    }

    public void setAuthor_id(Long author_id) {
        this.author_id = author_id;
    }

    public Long getWine_image_id() {
        return wine_image_id;
    }

    public void setWine_image_id(Long wine_image_id) {
        this.wine_image_id = wine_image_id;
    }

    /** The User row of author_id, loaded on first use. */
    public User getLocalAuthor() {
        // Reloads on an empty cache or a changed author_id. For example, after a load for 3,
        // setting author_id to 9 makes 3 differ from 9, so the User for 9 is loaded and 9 becomes
        // the resolved key. A null author_id yields null without a query.
        if (localAuthor == null || (localAuthor__resolvedKey == null ? author_id != null : !localAuthor__resolvedKey.equals(author_id))) {
            localAuthor = author_id == null ? null : DaoProvider.database().getUserDao().load(author_id);
            localAuthor__resolvedKey = author_id;
        }
        return localAuthor;
    }

    public void setLocalAuthor(User localAuthor) {
        this.localAuthor = localAuthor;
        // Takes the key from the User's id and marks it resolved, so getLocalAuthor returns this
        // same object next; null clears both key and cache.
        author_id = localAuthor == null ? null : localAuthor.getId();
        localAuthor__resolvedKey = author_id;
    }

    /** The WineImage row of wine_image_id, loaded on first use. */
    public WineImage getWineImage() {
        // Same check for the image: a changed wine_image_id or a null cache forces a load from
        // WineImageDao.
        if (wineImage == null || (wineImage__resolvedKey == null ? wine_image_id != null : !wineImage__resolvedKey.equals(wine_image_id))) {
            wineImage = wine_image_id == null ? null : DaoProvider.database().getWineImageDao().load(wine_image_id);
            wineImage__resolvedKey = wine_image_id;
        }
        return wineImage;
    }

    public void setWineImage(WineImage wineImage) {
        this.wineImage = wineImage;
        wine_image_id = wineImage == null ? null : wineImage.getId();
        wineImage__resolvedKey = wine_image_id;
    }
}
