package com.soltator.restmanager.vivinomodels;

import com.soltator.databasemanager.vivinomodels.Vintage;

/**
 * A vintage as the REST service sends it: the stored vintage's fields.
 */
public class VintageBackend extends Vintage {
}
