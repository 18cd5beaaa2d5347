/*
 * Plain holder pairing an object id and an object type id with a WinePreferenceGroup. It has no
 * database code and no checks, so any field may be null.
 */
package com.soltator.databasemanager.vivinomodels;

public class UserWinePreference {
    private Long objectId;
    private Long objectTypeId;
    private WinePreferenceGroup winePreferenceGroup;

    public UserWinePreference() {
    }

    public Long getObjectId() {
        return objectId;
    }

    public void setObjectId(Long objectId) {
        this.objectId = objectId;
    }

    public WinePreferenceGroup getWinePreferenceGroup() {
        return winePreferenceGroup;
    }

    public void setWinePreferenceGroup(WinePreferenceGroup winePreferenceGroup) {
        this.winePreferenceGroup = winePreferenceGroup;
    }

    public Long getObjectTypeId() {
        return objectTypeId;
    }

    public void setObjectTypeId(Long objectTypeId) {
        this.objectTypeId = objectTypeId;
    }
}
