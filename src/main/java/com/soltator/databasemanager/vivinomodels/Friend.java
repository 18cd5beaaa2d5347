package com.soltator.databasemanager.vivinomodels;

/** A row of table "FRIEND". */
public class Friend {
    private Long id;

    public Friend() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
