package com.soltator.restmanager.vivinomodels;

import com.soltator.databasemanager.vivinomodels.Wine;

/**
 * A wine as the REST service sends it, with its winery.
 */
public class WineBackend extends Wine {

    public WineryBackend winery;
}
