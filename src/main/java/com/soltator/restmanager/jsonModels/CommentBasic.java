package com.soltator.restmanager.jsonModels;

import com.soltator.restmanager.vivinomodels.UserBackend;

/**
 * A comment on an activity and the user who wrote it.
 */
public class CommentBasic {

    public long id;
    public UserBackend user;
    public String comment;
}
