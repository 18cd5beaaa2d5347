/*
 * A plain serializable value for one award: the competition as an object, the edition, medal,
 * trophy and score as text, and the year as an int. It has no id, and DaoMaster lists no DAO for
 * it.
 */
package com.soltator.databasemanager.vivinomodels;

import java.io.Serializable;

public class Award implements Serializable {
    private Competition competition;
    private String edition;
    private String medal;
    private String trophy;
    private String score;
    /**
     * The year is a primitive int, so an unset year reads as 0 rather than null.
     */
    private int year;

    public Award() {
    }

    public Competition getCompetition() {
        return competition;
    }

    public void setCompetition(Competition competition) {
        this.competition = competition;
    }

    public String getEdition() {
        return edition;
    }

    public void setEdition(String edition) {
        this.edition = edition;
    }

    public String getMedal() {
        return medal;
    }

    public void setMedal(String medal) {
        this.medal = medal;
    }

    public String getTrophy() {
        return trophy;
    }

    public void setTrophy(String trophy) {
        this.trophy = trophy;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
