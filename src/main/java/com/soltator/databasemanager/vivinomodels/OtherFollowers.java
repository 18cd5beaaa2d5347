package com.soltator.databasemanager.vivinomodels;

public class OtherFollowers {
    private Long id;

    public OtherFollowers() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
