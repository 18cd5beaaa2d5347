package com.soltator.databasemanager.vivinomodels;

/** A row of table "ACTIVITY_DETAIL". */
public class ActivityDetail {
    private Long id;

    public ActivityDetail() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
