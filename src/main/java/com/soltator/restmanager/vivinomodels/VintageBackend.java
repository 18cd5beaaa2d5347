package com.soltator.restmanager.vivinomodels;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;

/**
 * A vintage as the server sends it: the stored Vintage's columns (id, wine_id, year, name) and its
 * wine.
 */
public class VintageBackend extends Vintage {
    public Wine wine;
    public WineImageBackend image;
}
