package com.soltator.jsonModels;

import com.soltator.restmanager.jsonModels.Error;

/**
 * The body of an error response: {"error": {"code": ..., "message": ...}}.
 */
public class ErrorResponse {

    public Error error;

    public Error getError() {
        return error;
    }
}
