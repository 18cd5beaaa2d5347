package com.soltator.restmanager.vivinomodels;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;

/**
 * A vintage as the REST service sends it, with its wine and image.
 */
public class VintageBackend extends Vintage {

    public Wine wine;
    public WineImageBackend image;
}
