package com.soltator.databasemanager.othermodels;

import java.util.Date;

public class Challenge {
    public Long id;
    public Integer answersRequired;
    public Date completedDate;
    /** What the user does to complete it. */
    public Action action;

    public enum Action {
        RATE
    }

    public Challenge() {
    }
}
