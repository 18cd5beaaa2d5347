package com.soltator.databasemanager.vivinomodels;

import database.DaoProvider;
import java.util.Date;

/** A row of table "SMART_ORDER". */
public class SmartOrder {
    private Long id;
    private String type;
    private Long weight;
    private Date interactionDate;

    public SmartOrder() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Long getWeight() {
        return weight;
    }

    public void setWeight(Long weight) {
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
