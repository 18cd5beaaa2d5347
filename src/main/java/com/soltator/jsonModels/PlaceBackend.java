package com.soltator.jsonModels;

import com.soltator.databasemanager.vivinomodels.Place;

/**
 * A place as the REST service sends it: the stored place's fields.
 */
public class PlaceBackend extends Place {
}
