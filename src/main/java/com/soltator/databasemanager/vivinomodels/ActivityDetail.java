package com.soltator.databasemanager.vivinomodels;

/** A row of table "ACTIVITY_DETAIL". */
public class ActivityDetail {
    private Long id;
    /** The activity as the server sent it (JSON). */
    private String json;

    public ActivityDetail() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
