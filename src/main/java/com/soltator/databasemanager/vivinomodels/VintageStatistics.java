/*
 * Serializable holder of one VINTAGE_STATISTICS row: an id, a Float rating average and an Integer
 * rating count, all null until set. Vintage reaches it through statistics_id.
 */
package com.soltator.databasemanager.vivinomodels;

import java.io.Serializable;

/** A row of table "VINTAGE_STATISTICS". */
public class VintageStatistics implements Serializable {
    private Long id;
    private Float ratings_average;
    private Integer ratings_count;

    public VintageStatistics() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Float getRatings_average() {
        return ratings_average;
    }

    public void setRatings_average(Float ratings_average) {
        this.ratings_average = ratings_average;
    }

    public Integer getRatings_count() {
        return ratings_count;
    }

    public void setRatings_count(Integer ratings_count) {
        this.ratings_count = ratings_count;
    }
}
