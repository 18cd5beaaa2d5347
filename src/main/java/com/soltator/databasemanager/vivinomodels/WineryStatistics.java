/*
 * Entity for one WINERY_STATISTICS row; its only state is a nullable Long id.
 */
package com.soltator.databasemanager.vivinomodels;

/** A row of table "WINERY_STATISTICS". */
public class WineryStatistics {
    private Long id;

    public WineryStatistics() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
