/*
 * Holds one WINE_STYLE row: an id, name, varietal_name and country. update, refresh and delete
 * each hand this object to the same-named method of the WineStyle DAO. That DAO is fetched from
 * DaoProvider on every call, so none is kept in a field.
 */
package com.soltator.databasemanager.vivinomodels;

import database.DaoProvider;
import java.io.Serializable;

/** A row of table "WINE_STYLE". */
public class WineStyle implements Serializable {
    /**
     * Serializable with no transient fields, so all four columns travel when it is serialized.
     */
    private Long id;
    private String name;
    private String varietal_name;
    private String country;

    public WineStyle() {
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

    public String getVarietal_name() {
        return varietal_name;
    }

    public void setVarietal_name(String varietal_name) {
        this.varietal_name = varietal_name;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void update() {
        DaoProvider.database().getWineStyleDao().update(this);
    }

    public void refresh() {
        DaoProvider.database().getWineStyleDao().refresh(this);
    }

    public void delete() {
        DaoProvider.database().getWineStyleDao().delete(this);
    }
}
