/*
 * Plain holder for one WINE_BAND_INTERACTION row: an id, a BandType view type and a Float weight,
 * with no database access of its own; WineBandInteractionDao maps these fields to columns.
 */
package com.soltator.databasemanager.vivinomodels;

import app.bands.BandType;

/** A row of table "WINE_BAND_INTERACTION". */
public class WineBandInteraction {
    private Long id;
    private BandType viewType;
    private Float weight;

    public WineBandInteraction() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public BandType getViewType() {
        return viewType;
    }

    public void setViewType(BandType viewType) {
        this.viewType = viewType;
    }

    public Float getWeight() {
        return weight;
    }

    public void setWeight(Float weight) {
        this.weight = weight;
    }
}
