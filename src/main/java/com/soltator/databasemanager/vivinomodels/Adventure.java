package com.soltator.databasemanager.vivinomodels;

public class Adventure {
    private Long id;

    public Adventure() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
