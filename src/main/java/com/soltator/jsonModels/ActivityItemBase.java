package com.soltator.jsonModels;

import com.soltator.databasemanager.othermodels.ActivityObjectType;
import com.soltator.databasemanager.othermodels.ActivityVerb;

/**
 * What every feed item has: its id, what was done and to which kind of object.
 */
public class ActivityItemBase {

    public long id;
    public ActivityVerb verb;
    public ActivityObjectType object_type;
}
