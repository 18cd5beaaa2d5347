/*
 * Serializable value holder for one critic review: the score kept as a String, the reviewed_at
 * Date and the WineCritic who gave it, held by reference. Serializing a review also serializes
 * that WineCritic, which is Serializable too.
 */
package com.soltator.databasemanager.vivinomodels;

import java.io.Serializable;
import java.util.Date;

public class WineCriticReview implements Serializable {
    private String score;
    private Date reviewed_at;
    private WineCritic wineCritic;

    public WineCriticReview() {
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public Date getReviewed_at() {
        return reviewed_at;
    }

    public void setReviewed_at(Date reviewed_at) {
        this.reviewed_at = reviewed_at;
    }

    public WineCritic getWineCritic() {
        return wineCritic;
    }

    public void setWineCritic(WineCritic wineCritic) {
        this.wineCritic = wineCritic;
    }
}
