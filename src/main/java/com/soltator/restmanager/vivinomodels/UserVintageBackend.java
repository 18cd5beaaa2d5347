package com.soltator.restmanager.vivinomodels;

import com.soltator.databasemanager.vivinomodels.UserVintage;

/**
 * A user's wine as the server sends and takes it: the stored UserVintage's columns and its review.
 */
public class UserVintageBackend extends UserVintage {
    public ReviewBackend review;
}
