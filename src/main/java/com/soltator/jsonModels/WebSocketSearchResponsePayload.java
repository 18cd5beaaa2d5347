package com.soltator.jsonModels;

public class WebSocketSearchResponsePayload {
}
