package com.soltator.restmanager.vivinomodels;

import com.soltator.databasemanager.vivinomodels.WineImage;

/**
 * An image as the REST service sends it, with the URLs of its sizes.
 */
public class WineImageBackend extends WineImage {

    public Variations variations;

    public static class Variations {
        public String large;
        public String medium_square;
        public String small_square;
    }
}
