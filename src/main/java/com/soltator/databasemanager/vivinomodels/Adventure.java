package com.soltator.databasemanager.vivinomodels;

import com.soltator.databasemanager.othermodels.Challenge;

import java.util.ArrayList;
import java.util.List;

/** A row of table "ADVENTURE". */
public class Adventure {
    public Long id;
    public Integer completedProgress;
    /** Its challenges, as the server lists them; not stored. */
    public transient List<Challenge> challenges = new ArrayList<>();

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
