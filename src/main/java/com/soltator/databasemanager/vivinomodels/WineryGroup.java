/*
 * Plain holder for one WINERY_GROUP row, whose only field is its Long id.
 */
package com.soltator.databasemanager.vivinomodels;

/** A row of table "WINERY_GROUP". */
public class WineryGroup {
    private Long id;

    public WineryGroup() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
