package com.soltator.databasemanager.vivinomodels;

/** A row of table "FRIEND": a friend of the user and whether the user follows them. */
public class Friend extends UsersFbFriends {
    private Long id;

    public Friend() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
