package com.soltator.restmanager.jsonModels;

/**
 * The email check's answer: an error (not an address), a warning (an address that can't be used)
 * or a suggestion (a likely typo); all empty for a good address.
 */
public class EmailValidityCheckModel {
    public String error;
    public String warning;
    public SuggestionModel suggestionModel;

    public static class SuggestionModel {
        public String message;
    }
}
