package com.soltator.restmanager.vivinomodels;

import com.soltator.databasemanager.vivinomodels.Review;

/**
 * A review as the server sends and takes it: the stored Review's columns.
 */
public class ReviewBackend extends Review {
}
