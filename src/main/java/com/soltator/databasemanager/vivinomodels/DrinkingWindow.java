/*
 * Holds one DRINKING_WINDOW row, an id key plus a start and an end year, which DrinkingWindowDao
 * reads and writes through these fields, matched by name.
 */
package com.soltator.databasemanager.vivinomodels;

import java.io.Serializable;

/** A row of table "DRINKING_WINDOW". */
public class DrinkingWindow implements Serializable {
    private Long id;
    /**
     * Boxed, so a NULL year column reads back as null rather than 0.
     */
    private Integer start_year;
    private Integer end_year;

    public DrinkingWindow() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getStart_year() {
        return start_year;
    }

    public void setStart_year(Integer start_year) {
        this.start_year = start_year;
    }

    public Integer getEnd_year() {
        return end_year;
    }

    public void setEnd_year(Integer end_year) {
        this.end_year = end_year;
    }
}
