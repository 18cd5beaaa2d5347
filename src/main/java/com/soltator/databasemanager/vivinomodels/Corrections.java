/*
 * A row of three text fields (vintage year, wine name, winery name) keyed by id. Its update,
 * refresh and delete pass the object to the CorrectionsDao obtained from DaoProvider.database().
 */
package com.soltator.databasemanager.vivinomodels;

import database.DaoProvider;
import java.io.Serializable;

/** A row of table "CORRECTIONS". */
public class Corrections implements Serializable {
    private Long id;
    /**
     * The vintage year is kept as text, not as a number.
     */
    private String vintage_year;
    private String wine_name;
    private String winery_name;

    public Corrections() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getVintage_year() {
        return vintage_year;
    }

    public void setVintage_year(String vintage_year) {
        this.vintage_year = vintage_year;
    }

    public String getWine_name() {
        return wine_name;
    }

    public void setWine_name(String wine_name) {
        this.wine_name = wine_name;
    }

    public String getWinery_name() {
        return winery_name;
    }

    public void setWinery_name(String winery_name) {
        this.winery_name = winery_name;
    }

    /**
     * Writes the current fields over the stored row that has this id, so the id must be set first.
     */
    public void update() {
        DaoProvider.database().getCorrectionsDao().update(this);
    }

    public void refresh() {
        DaoProvider.database().getCorrectionsDao().refresh(this);
    }

    public void delete() {
        DaoProvider.database().getCorrectionsDao().delete(this);
    }
}
