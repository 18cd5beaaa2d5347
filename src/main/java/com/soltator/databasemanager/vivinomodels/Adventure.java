package com.soltator.databasemanager.vivinomodels;

/** A row of table "ADVENTURE". */
public class Adventure {
    public Long id;
    public Integer completedProgress;

    /** The kinds of rows an adventure's screens list. */
    public enum ItemType {
        EXPLORE_SHOW_DETAIL, FOOTER_CHALLENGE_INFO
    }

    public Adventure() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
