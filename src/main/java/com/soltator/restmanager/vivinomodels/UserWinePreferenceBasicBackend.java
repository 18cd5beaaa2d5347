package com.soltator.restmanager.vivinomodels;

import com.google.gson.annotations.SerializedName;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;

/**
 * A style, grape or region a user likes.
 */
public class UserWinePreferenceBasicBackend {

    @SerializedName("object_id")
    public long objectId;
    @SerializedName("object_type_id")
    public ObjectTypeId objectTypeId;
}
