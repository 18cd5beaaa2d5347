package com.soltator.restmanager.vivinomodels;

import com.soltator.databasemanager.vivinomodels.DrinkingWindow;
import com.soltator.databasemanager.vivinomodels.Price;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.jsonModels.PlaceBackend;

/**
 * A user's vintage as the REST service sends it, with its nested objects.
 */
public class UserVintageBackend extends UserVintage {

    public VintageBackend vintage;
    public ReviewBackend review;
    public WineImageBackend image;
    public Price price;
    public PlaceBackend scan_location;
    public DrinkingWindow drinking_window;
}
