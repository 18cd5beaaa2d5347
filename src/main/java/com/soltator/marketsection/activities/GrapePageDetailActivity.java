package com.soltator.marketsection.activities;

import com.soltator.databasemanager.vivinomodels.ObjectTypeId;

/**
 * The page of one wine grape.
 */
public class GrapePageDetailActivity extends PageDetailBaseActivity {

    @Override
    public ObjectTypeId getObjectType() {
        return ObjectTypeId.GRAPE;
    }
}
