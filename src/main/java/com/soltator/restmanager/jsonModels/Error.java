package com.soltator.restmanager.jsonModels;

/**
 * An error the REST service reports: a code and a message for the user.
 */
public class Error {

    public String code;
    public String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
