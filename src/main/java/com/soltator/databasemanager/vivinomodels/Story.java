/*
 * Holds a STORY row of text with a wine_image_id key to a WineImage. getWineImage loads that image
 * through DaoProvider.database() when nothing is cached or the key differs from the one last
 * loaded. setWineImage stores an object with its id, so the next get needs no query.
 */
package com.soltator.databasemanager.vivinomodels;

import database.DaoProvider;

/** A row of table "STORY"; related rows load through the DaoSession. */
public class Story {
    private Long id;
    private String text;
    private Long wine_image_id;
    private transient WineImage wineImage;
    private transient Object wineImage__resolvedKey;

    public Story() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Long getWine_image_id() {
        return wine_image_id;
    }

    public void setWine_image_id(Long wine_image_id) {
        this.wine_image_id = wine_image_id;
    }

    /** The WineImage row of wine_image_id, loaded on first use. */
    public WineImage getWineImage() {
        // Null-safe key check. A null cache always reloads, so with wine_image_id null each call
        // sets the cache to null again without a query.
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
