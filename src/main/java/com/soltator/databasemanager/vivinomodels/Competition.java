/*
 * A serializable holder for a competition's name, which is its only field.
 */
package com.soltator.databasemanager.vivinomodels;

import java.io.Serializable;

/** A wine competition that gives awards. */
public class Competition implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
