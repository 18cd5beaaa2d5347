package com.soltator.marketsection.activities;

import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;

import database.DaoProvider;

/**
 * The page of one wine grape.
 */
public class GrapePageDetailActivity extends PageDetailBaseActivity {

    @Override
    public ObjectTypeId getObjectType() {
        return ObjectTypeId.GRAPE;
    }

    @Override
    public String loadName() {
        Grape grape = DaoProvider.getGrapeDao().load(objectId);
        return grape != null ? grape.getName() : null;
    }
}
