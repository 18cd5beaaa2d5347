package com.soltator.marketsection.activities;

import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;

import database.DaoProvider;

/**
 * The page of one wine region.
 */
public class RegionPageDetailActivity extends PageDetailBaseActivity {

    @Override
    public ObjectTypeId getObjectType() {
        return ObjectTypeId.REGION;
    }

    @Override
    public String loadName() {
        Region region = DaoProvider.getRegionDao().load(objectId);
        return region != null ? region.getName() : null;
    }
}
