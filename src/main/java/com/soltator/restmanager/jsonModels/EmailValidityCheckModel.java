package com.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;

/**
 * The server's check of an email address: an error, a warning, or a suggested spelling.
 */
public class EmailValidityCheckModel {

    public String error;
    public String warning;
    @SerializedName("suggestion")
    public SuggestionModel suggestionModel;

    public static class SuggestionModel {
        public String message;
    }
}
