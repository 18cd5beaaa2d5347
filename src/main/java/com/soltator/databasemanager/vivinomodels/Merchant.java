/*
 * Holds one MERCHANT row, an id, a name, a status and a wine image id, and caches the WineImage
 * row that wine_image_id names, loading it through the session DaoProvider.database() returns.
 */
package com.soltator.databasemanager.vivinomodels;

import database.DaoProvider;
import java.io.Serializable;

/** A row of table "MERCHANT"; related rows load through the DaoSession. */
public class Merchant implements Serializable {
    private Long id;
    private String name;
    private Integer status;
    private Long wine_image_id;
    private transient WineImage wineImage;
    /**
     * The wine_image_id that the cached image was resolved for; a mismatch forces a reload.
     */
    private transient Object wineImage__resolvedKey;

    public Merchant() {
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

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getWine_image_id() {
        return wine_image_id;
    }

    public void setWine_image_id(Long wine_image_id) {
        this.wine_image_id = wine_image_id;
    }

    /** The WineImage row of wine_image_id, loaded on first use. */
    public WineImage getWineImage() {
        // Loads only when the cache is empty or stale: after a load for 3, setWine_image_id(4)
        // makes the next call run load(4). A null id yields null without a query.
        if (wineImage == null || (wineImage__resolvedKey == null ? wine_image_id != null : !wineImage__resolvedKey.equals(wine_image_id))) {
            wineImage = wine_image_id == null ? null : DaoProvider.database().getWineImageDao().load(wine_image_id);
            wineImage__resolvedKey = wine_image_id;
        }
        return wineImage;
    }

    public void setWineImage(WineImage wineImage) {
        this.wineImage = wineImage;
        // Links the merchant by WineImage.getId and keeps the key and the cache in step, so the
        // next getWineImage needs no query.
        wine_image_id = wineImage == null ? null : wineImage.getId();
        wineImage__resolvedKey = wine_image_id;
    }
}
