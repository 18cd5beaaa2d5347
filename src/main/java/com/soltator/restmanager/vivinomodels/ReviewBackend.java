package com.soltator.restmanager.vivinomodels;

import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.jsonModels.ActivityItem;

/**
 * A review as the REST service sends it, with its author and the activity it came in.
 */
public class ReviewBackend extends Review {

    public UserBackend user;
    public ActivityItem activity;
    /** The flavour keywords picked for the review. */
    public java.util.List<Long> flavor_ids;
}
