/*
 * Serializable holder for a REGION row: id, name, country text, a parent_id and a
 * sub_regions_count, each behind a plain getter and setter.
 */
package com.soltator.databasemanager.vivinomodels;

import java.io.Serializable;

/** A row of table "REGION". */
public class Region implements Serializable {
    private Long id;
    private String name;
    private String country;
    /**
     * Kept as a raw Long; unlike the lazily loaded relations of the other entities here, no getter
     * turns it into an object.
     */
    private Long parent_id;
    private Integer sub_regions_count;

    public Region() {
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

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public Long getParent_id() {
        return parent_id;
    }

    public void setParent_id(Long parent_id) {
        this.parent_id = parent_id;
    }

    public Integer getSub_regions_count() {
        return sub_regions_count;
    }

    public void setSub_regions_count(Integer sub_regions_count) {
        this.sub_regions_count = sub_regions_count;
    }
}
