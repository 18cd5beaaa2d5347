package com.soltator.restmanager.jsonModels;

/**
 * A language a text is asked to be translated into.
 */
public class Translation {

    public final String language;

    public Translation(String language) {
        this.language = language;
    }
}
