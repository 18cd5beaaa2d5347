package com.soltator.jsonModels;

public class WebSocketSearchResponse {
}
