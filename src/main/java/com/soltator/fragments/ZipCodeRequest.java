package com.soltator.fragments;

import java.io.Serializable;

/**
 * What the zip code sheet is asked for.
 */
public class ZipCodeRequest {

    /** The zip code and country already known, if any. */
    public static class ZipCodeModel implements Serializable {
        public String zipCode;
        public String countryCode;
    }
}
