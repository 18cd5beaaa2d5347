/*
 * Holds a USER_CELLAR row of plain fields: key, cellar key, type, count and creation date, plus a
 * toString built from type and count.
 */
package com.soltator.databasemanager.vivinomodels;

import java.util.Date;

/** A row of table "USER_CELLAR". */
public class UserCellar {
    private Long id;
    private Long local_cellar_id;
    private String type;
    private Integer count;
    private Date created_at;

    public UserCellar() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getLocal_cellar_id() {
        return local_cellar_id;
    }

    public void setLocal_cellar_id(Long local_cellar_id) {
        this.local_cellar_id = local_cellar_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Date getCreated_at() {
        return created_at;
    }

    public void setCreated_at(Date created_at) {
        this.created_at = created_at;
    }

    /** How the cellar history lists the entry: its type and number of bottles. */
    @Override
    public String toString() {
        // Plain concatenation with one space, so null fields print as "null". Example: type
        // "added" with count 3 gives "added 3", and with both unset the result is "null null".
        return type + " " + count;
    }
}
