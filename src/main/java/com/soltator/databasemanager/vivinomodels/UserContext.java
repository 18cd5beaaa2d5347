/*
 * Holds a serializable USER_CONTEXT row with a Long key and a Long like_id; no method loads the
 * row behind like_id.
 */
package com.soltator.databasemanager.vivinomodels;

import java.io.Serializable;

/** A row of table "USER_CONTEXT". */
public class UserContext implements Serializable {
    private Long id;
    private Long like_id;

    public UserContext() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getLike_id() {
        return like_id;
    }

    public void setLike_id(Long like_id) {
        this.like_id = like_id;
    }
}
