/*
 * Serializable holder for one friend entry of a user: the friend's id, alias, follow state,
 * follower count, request status, visibility and two more values set by callers. It has no
 * database or lazy-loading code. Every field is a wrapper or reference type and starts null.
 */
package com.soltator.databasemanager.vivinomodels;

import com.soltator.databasemanager.othermodels.RequestStatusType;
import com.soltator.databasemanager.othermodels.UserVisibility;
import java.io.Serializable;

public class UsersFbFriends implements Serializable {
    private Long user_id;
    private Long friend_soltatorId;
    private String alias;
    /**
     * A Boolean, so unboxing a null value into boolean throws NullPointerException; check for null
     * first.
     */
    private Boolean is_following;
    /**
     * An Integer count that stays null until set, and null is distinct from zero.
     */
    private Integer no_of_followers;
    /**
     * RequestStatusType and UserVisibility come from the othermodels package.
     */
    private RequestStatusType request_status;
    private UserVisibility visibility;
    private Boolean follower_request_status;
    private Integer screen;

    public UsersFbFriends() {
    }

    public Long getUser_id() {
        return user_id;
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    public Long getFriend_soltatorId() {
        return friend_soltatorId;
    }

    public void setFriend_soltatorId(Long friend_soltatorId) {
        this.friend_soltatorId = friend_soltatorId;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public Boolean getIs_following() {
        return is_following;
    }

    public void setIs_following(Boolean is_following) {
        this.is_following = is_following;
    }

    public Integer getNo_of_followers() {
        return no_of_followers;
    }

    public void setNo_of_followers(Integer no_of_followers) {
        this.no_of_followers = no_of_followers;
    }

    public RequestStatusType getRequest_status() {
        return request_status;
    }

    public void setRequest_status(RequestStatusType request_status) {
        this.request_status = request_status;
    }

    public UserVisibility getVisibility() {
        return visibility;
    }

    public void setVisibility(UserVisibility visibility) {
        this.visibility = visibility;
    }

    public void setFollower_request_status(Boolean follower_request_status) {
        this.follower_request_status = follower_request_status;
    }

    public void setScreen(Integer screen) {
        this.screen = screen;
    }
}
