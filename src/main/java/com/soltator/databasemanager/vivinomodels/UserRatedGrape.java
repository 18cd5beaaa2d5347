package com.soltator.databasemanager.vivinomodels;

/** A row of table "USER_RATED_GRAPE". */
public class UserRatedGrape {
    private Long id;
    private Long grapeId;

    public UserRatedGrape() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getGrapeId() {
        return grapeId;
    }

    public void setGrapeId(Long grapeId) {
        this.grapeId = grapeId;
    }
}
