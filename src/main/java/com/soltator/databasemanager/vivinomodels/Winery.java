/*
 * Holds one WINERY row, including its region_id, coordinates, status codes, group id and image
 * ids, and caches the Region that region_id points at. The cache pairs local_region with
 * local_region__resolvedKey, the key it was loaded for. getLocal_region reloads through
 * DaoProvider when that key no longer equals region_id, and setLocal_region stores the object and
 * its id together. update, refresh and delete hand this object to the Winery DAO from DaoProvider.
 */
package com.soltator.databasemanager.vivinomodels;

import database.DaoProvider;
import java.io.Serializable;

/** A row of table "WINERY"; related rows load through the DaoSession. */
public class Winery implements Serializable {
    private Long id;
    private String name;
    private Long region_id;
    private Double latitude;
    private Double longitude;
    private Integer status;
    private Integer review_status;
    private Long winery_group_id;
    private String image_id;
    private String background_image_id;
    /**
     * These are transient, so both fields skip Java serialization and the region is loaded again
     * after a Winery is deserialized.
     */
    private transient Region local_region;
    private transient Object local_region__resolvedKey;

    public Winery() {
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

    public Long getRegion_id() {
        return region_id;
    }

    public void setRegion_id(Long region_id) {
        this.region_id = region_id;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getReview_status() {
        return review_status;
    }

    public void setReview_status(Integer review_status) {
        this.review_status = review_status;
    }

    public Long getWinery_group_id() {
        return winery_group_id;
    }

    public void setWinery_group_id(Long winery_group_id) {
        this.winery_group_id = winery_group_id;
    }

    public String getBackground_image_id() {
        return background_image_id;
    }

    public void setBackground_image_id(String background_image_id) {
        this.background_image_id = background_image_id;
    }

    public String getImage_id() {
        return image_id;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    /** The Region row of region_id, loaded on first use. */
    public Region getLocal_region() {
        // For example, if the cache was loaded for region_id 4 and setRegion_id(6) is then called,
        // 4 differs from 6, so region 6 is loaded. With region_id null, the getter stores null
        // without a call. A load that returns null leaves nothing cached, so the next call loads
        // again.
        if (local_region == null || (local_region__resolvedKey == null ? region_id != null : !local_region__resolvedKey.equals(region_id))) {
            local_region = region_id == null ? null : DaoProvider.database().getRegionDao().load(region_id);
            local_region__resolvedKey = region_id;
        }
        return local_region;
    }

    public void setLocal_region(Region local_region) {
        this.local_region = local_region;
        // Setting null clears region_id, so later getter calls return null without touching the
        // database.
        region_id = local_region == null ? null : local_region.getId();
        local_region__resolvedKey = region_id;
    }

    public void update() {
        DaoProvider.database().getWineryDao().update(this);
    }

    public void refresh() {
        DaoProvider.database().getWineryDao().refresh(this);
    }

    public void delete() {
        DaoProvider.database().getWineryDao().delete(this);
    }
}
