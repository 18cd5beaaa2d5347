/*
 * Holds a serializable USER_RELATIONSHIP row of four nullable Boolean follow flags plus a key.
 * User loads it lazily through relationship_id, and its update, refresh and delete methods go to
 * the UserRelationship DAO fetched from DaoProvider.
 */
package com.soltator.databasemanager.vivinomodels;

import database.DaoProvider;
import java.io.Serializable;

/** A row of table "USER_RELATIONSHIP". */
public class UserRelationship implements Serializable {
    /**
     * User.setUserRelationship copies this id into its relationship_id, so the id should be set
     * before linking.
     */
    private Long id;
    private Boolean follow_requested;
    private Boolean ignored_my_follow_request;
    private Boolean is_followed_by_me;
    private Boolean is_following_me;

    public UserRelationship() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Boolean getFollow_requested() {
        return follow_requested;
    }

    public void setFollow_requested(Boolean follow_requested) {
        this.follow_requested = follow_requested;
    }

    public Boolean getIgnored_my_follow_request() {
        return ignored_my_follow_request;
    }

    public void setIgnored_my_follow_request(Boolean ignored_my_follow_request) {
        this.ignored_my_follow_request = ignored_my_follow_request;
    }

    public Boolean getIs_followed_by_me() {
        return is_followed_by_me;
    }

    public void setIs_followed_by_me(Boolean is_followed_by_me) {
        this.is_followed_by_me = is_followed_by_me;
    }

    public Boolean getIs_following_me() {
        return is_following_me;
    }

    /**
     * update, refresh and delete fetch the UserRelationship DAO from DaoProvider.database() on
     * each call and hand it this object.
     */
    public void update() {
        DaoProvider.database().getUserRelationshipDao().update(this);
    }

    public void refresh() {
        DaoProvider.database().getUserRelationshipDao().refresh(this);
    }

    public void delete() {
        DaoProvider.database().getUserRelationshipDao().delete(this);
    }
}
