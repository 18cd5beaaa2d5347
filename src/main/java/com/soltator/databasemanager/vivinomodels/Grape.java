/*
 * Holds one GRAPE row, an id key and a name, which GrapeDao reads and writes by field name.
 */
package com.soltator.databasemanager.vivinomodels;

import java.io.Serializable;

/** A row of table "GRAPE". */
public class Grape implements Serializable {
    private Long id;
    private String name;

    public Grape() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
