package com.soltator.jsonModels;

import com.soltator.restmanager.vivinomodels.UserBackend;

/**
 * The user who looks after the app's community in a country.
 */
public class CountryManager {

    public UserBackend user;
    public String long_description;
}
