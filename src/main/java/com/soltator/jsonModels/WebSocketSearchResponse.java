package com.soltator.jsonModels;

/**
 * A message of the user search socket.
 */
public class WebSocketSearchResponse {

    public WebSocketSearchResponsePayload payload;
}
