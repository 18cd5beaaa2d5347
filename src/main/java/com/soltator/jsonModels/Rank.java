package com.soltator.jsonModels;

import com.soltator.databasemanager.vivinomodels.User;

/**
 * A row of a ranking: a ranked user, or the rows that open the full ranking and its info.
 */
public class Rank {

    public int item_view_type;
    public User user;
}
