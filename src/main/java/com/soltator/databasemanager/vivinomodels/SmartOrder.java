/*
 * Holds a SMART_ORDER row: a BandType, a Float weight and an interaction date under a Long id.
 * update, refresh and delete each fetch SmartOrderDao from DaoProvider.database() at call time and
 * pass this entity, so the object keeps no DAO of its own.
 */
package com.soltator.databasemanager.vivinomodels;

import app.bands.BandType;
import database.DaoProvider;
import java.util.Date;

/** A row of table "SMART_ORDER". */
public class SmartOrder {
    private Long id;
    private BandType type;
    /**
     * Boxed, so weight may be null.
     */
    private Float weight;
    private Date interactionDate;

    public SmartOrder() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public BandType getType() {
        return type;
    }

    public void setType(BandType type) {
        this.type = type;
    }

    public Float getWeight() {
        return weight;
    }

    public void setWeight(Float weight) {
        this.weight = weight;
    }

    public Date getInteractionDate() {
        return interactionDate;
    }

    public void setInteractionDate(Date interactionDate) {
        this.interactionDate = interactionDate;
    }

    public void update() {
        DaoProvider.database().getSmartOrderDao().update(this);
    }

    public void refresh() {
        DaoProvider.database().getSmartOrderDao().refresh(this);
    }

    public void delete() {
        DaoProvider.database().getSmartOrderDao().delete(this);
    }
}
