package com.soltator.restmanager.vivinomodels;

import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.databasemanager.vivinomodels.UserStatistics;
import com.soltator.databasemanager.vivinomodels.WineImage;

/**
 * A user as the REST service sends it: the stored user's fields with its nested objects.
 */
public class UserBackend extends User {

    public String email;
    public String first_name;
    public String country;
    public String state;
    public UserRelationship relationship;
    public UserStatistics statistics;
    public WineImageBackend image;
    public WineImage background_image;

    /** The counts as the server sent them; the stored ones when it sent none. */
    @Override
    public UserStatistics getUserStatistics() {
        return statistics != null ? statistics : super.getUserStatistics();
    }
}
