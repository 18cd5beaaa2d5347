/*
 * Serializable value holder for a critic: a name plus two Integer score fields, score_type and
 * score_max. WineCriticReview embeds one, and no database calls are made here.
 */
package com.soltator.databasemanager.vivinomodels;

import java.io.Serializable;

public class WineCritic implements Serializable {
    private String name;
    private Integer score_type;
    private Integer score_max;

    public WineCritic() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getScore_type() {
        return score_type;
    }

    public void setScore_type(Integer score_type) {
        this.score_type = score_type;
    }

    public Integer getScore_max() {
        return score_max;
    }

    public void setScore_max(Integer score_max) {
        this.score_max = score_max;
    }
}
