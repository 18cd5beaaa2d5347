/*
 * Serializable holder of two Integers: rank is a public field with no accessors, and current_rank
 * sits behind a getter and setter.
 */
package com.soltator.databasemanager.vivinomodels;

import java.io.Serializable;

public class Ranking implements Serializable {
    public Integer rank;
    private Integer current_rank;

    public Ranking() {
    }

    public Integer getCurrent_rank() {
        return current_rank;
    }

    public void setCurrent_rank(Integer current_rank) {
        this.current_rank = current_rank;
    }
}
