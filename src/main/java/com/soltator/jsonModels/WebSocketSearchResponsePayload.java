package com.soltator.jsonModels;

import java.util.List;

/**
 * The users a user search found.
 */
public class WebSocketSearchResponsePayload {

    public List<BasicUser> users;
}
