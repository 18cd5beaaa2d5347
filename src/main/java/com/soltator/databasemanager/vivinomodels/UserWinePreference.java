package com.soltator.databasemanager.vivinomodels;

public class UserWinePreference {
    private Long objectId;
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
}
