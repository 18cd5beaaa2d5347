/*
 * Holds one country row: code, name, region count and the id of its largest region. The Region for
 * that id loads lazily from DaoProvider.database() and is cached with the key it was loaded for.
 * Changing largest_region_id through its setter makes the next getLargestRegion load again, while
 * setLargestRegion sets the object and the key together.
 */
package com.soltator.databasemanager.vivinomodels;

import database.DaoProvider;
import java.io.Serializable;

/** A row of table "COUNTRY"; related rows load through the DaoSession. */
public class Country implements Serializable {
    private Long id;
    private String code;
    private String name;
    private Integer regions_count;
    private Long largest_region_id;
    private transient Region largestRegion;
    /**
     * The largest_region_id that the cached Region belongs to.
     */
    private transient Object largestRegion__resolvedKey;

    public Country() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getRegions_count() {
        return regions_count;
    }

    public void setRegions_count(Integer regions_count) {
        this.regions_count = regions_count;
    }

    public Long getLargest_region_id() {
        return largest_region_id;
    }

    public void setLargest_region_id(Long largest_region_id) {
        // Changes only the key, and the cached Region stays until getLargestRegion notices the
        // mismatch.
        this.largest_region_id = largest_region_id;
    }

    /** The Region row of largest_region_id, loaded on first use. */
    public Region getLargestRegion() {
        // For example, a Region cached for key 12 with largest_region_id now 40 triggers a load of
        // 40. A null key returns null without a query.
        if (largestRegion == null || (largestRegion__resolvedKey == null ? largest_region_id != null : !largestRegion__resolvedKey.equals(largest_region_id))) {
            largestRegion = largest_region_id == null ? null : DaoProvider.database().getRegionDao().load(largest_region_id);
            largestRegion__resolvedKey = largest_region_id;
        }
        return largestRegion;
    }

    public void setLargestRegion(Region largestRegion) {
        this.largestRegion = largestRegion;
        largest_region_id = largestRegion == null ? null : largestRegion.getId();
        largestRegion__resolvedKey = largest_region_id;
    }
}
