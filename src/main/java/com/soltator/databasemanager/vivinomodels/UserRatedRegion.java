package com.soltator.databasemanager.vivinomodels;

/** A row of table "USER_RATED_REGION". */
public class UserRatedRegion {
    private Long id;
    private Long regionId;

    public UserRatedRegion() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getRegionId() {
        return regionId;
    }

    public void setRegionId(Long regionId) {
        this.regionId = regionId;
    }
}
