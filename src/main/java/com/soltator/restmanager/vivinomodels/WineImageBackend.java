package com.soltator.restmanager.vivinomodels;

import com.soltator.databasemanager.vivinomodels.WineImage;

/**
 * An image as the REST service sends it, with the URLs of its sizes.
 */
public class WineImageBackend extends WineImage {

    public ImageVariations variations;
}
