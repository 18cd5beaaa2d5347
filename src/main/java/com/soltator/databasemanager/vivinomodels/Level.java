package com.soltator.databasemanager.vivinomodels;

/** A row of table "LEVEL". */
public class Level {
    private Long id;

    public Level() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
