/*
 * Serializable holder for a PLACE row. local_id is the table's primary key and id is a plain
 * column beside it, each behind a getter and setter with no checks.
 */
package com.soltator.databasemanager.vivinomodels;

import java.io.Serializable;

/** A row of table "PLACE". */
public class Place implements Serializable {
    private Long local_id;
    private Long id;
    private String name;

    public Place() {
    }

    public Long getLocal_id() {
        return local_id;
    }

    public void setLocal_id(Long local_id) {
        this.local_id = local_id;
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
