package com.soltator.restmanager.vivinomodels;

import com.soltator.databasemanager.vivinomodels.Country;

/**
 * A country as the REST service sends it: the stored country's fields.
 */
public class CountryBackend extends Country {
}
