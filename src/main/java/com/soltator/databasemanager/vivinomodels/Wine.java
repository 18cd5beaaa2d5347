/*
 * Holds one WINE row with foreign keys to a winery, region and style, and caches the Winery and
 * Region rows those keys point at. Each cached reference is paired with a __resolvedKey field that
 * records which key value it was loaded for. A getter reloads through DaoProvider when that key no
 * longer matches the current id field, and a setter stores the object and its id together. update,
 * refresh and delete send this object to the Wine DAO from DaoProvider.
 */
package com.soltator.databasemanager.vivinomodels;

import database.DaoProvider;
import java.io.Serializable;

/** A row of table "WINE"; related rows load through the DaoSession. */
public class Wine implements Serializable {
    private Long id;
    private String name;
    private Long winery_id;
    private Long region_id;
    private Long style_id;
    private Integer type_id;
    /**
     * These are transient, so Java serialization skips the caches; after a Wine is deserialized,
     * the getters find null and load again.
     */
    private transient Winery local_winery;
    private transient Object local_winery__resolvedKey;
    private transient Winery lightWinery;
    private transient Object lightWinery__resolvedKey;
    private transient Region local_region;
    private transient Object local_region__resolvedKey;

    public Wine() {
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

    public Long getWinery_id() {
        return winery_id;
    }

    public void setWinery_id(Long winery_id) {
        this.winery_id = winery_id;
    }

    public Long getRegion_id() {
        return region_id;
    }

    public void setRegion_id(Long region_id) {
        this.region_id = region_id;
    }

    public Long getStyle_id() {
        return style_id;
    }

    public void setStyle_id(Long style_id) {
        this.style_id = style_id;
    }

    public Integer getType_id() {
        return type_id;
    }

    public void setType_id(Integer type_id) {
        this.type_id = type_id;
    }

    /** The Winery row of winery_id, loaded on first use. */
    public Winery getLocal_winery() {
        // Reloads when nothing is cached or the key has changed. For example, if the cache was
        // loaded for winery_id 7 and setWinery_id(9) is then called, 7 differs from 9 and winery 9
        // is loaded. A null id stays null without a database call, and a load that returns null is
        // retried on every call.
        if (local_winery == null || (local_winery__resolvedKey == null ? winery_id != null : !local_winery__resolvedKey.equals(winery_id))) {
            local_winery = winery_id == null ? null : DaoProvider.database().getWineryDao().load(winery_id);
            local_winery__resolvedKey = winery_id;
        }
        return local_winery;
    }

    public void setLocal_winery(Winery local_winery) {
        this.local_winery = local_winery;
        // Keeps winery_id in step with the object. local_winery and lightWinery both hang on this
        // one key, so setting one makes the other's resolved key stale and that one reloads on its
        // next get.
        winery_id = local_winery == null ? null : local_winery.getId();
        local_winery__resolvedKey = winery_id;
    }

    /** The Winery row of winery_id, loaded on first use. */
    public Winery getLightWinery() {
        if (lightWinery == null || (lightWinery__resolvedKey == null ? winery_id != null : !lightWinery__resolvedKey.equals(winery_id))) {
            lightWinery = winery_id == null ? null : DaoProvider.database().getWineryDao().load(winery_id);
            lightWinery__resolvedKey = winery_id;
        }
        return lightWinery;
    }

    public void setLightWinery(Winery lightWinery) {
        this.lightWinery = lightWinery;
        winery_id = lightWinery == null ? null : lightWinery.getId();
        lightWinery__resolvedKey = winery_id;
    }

    /** The Region row of region_id, loaded on first use. */
    public Region getLocal_region() {
        if (local_region == null || (local_region__resolvedKey == null ? region_id != null : !local_region__resolvedKey.equals(region_id))) {
            local_region = region_id == null ? null : DaoProvider.database().getRegionDao().load(region_id);
            local_region__resolvedKey = region_id;
        }
        return local_region;
    }

    public void setLocal_region(Region local_region) {
        this.local_region = local_region;
        region_id = local_region == null ? null : local_region.getId();
        local_region__resolvedKey = region_id;
    }

    public void update() {
        DaoProvider.database().getWineDao().update(this);
    }

    public void refresh() {
        DaoProvider.database().getWineDao().refresh(this);
    }

    public void delete() {
        DaoProvider.database().getWineDao().delete(this);
    }
}
