package com.soltator.restmanager.vivinomodels;

import com.google.gson.annotations.SerializedName;
import com.soltator.databasemanager.vivinomodels.Source;
import com.soltator.databasemanager.vivinomodels.TypeOf;

/**
 * A user's wine preference and whether it was declared or learnt from ratings.
 */
public class UserWinePreferenceBackend extends UserWinePreferenceBasicBackend {

    public Source source;
    @SerializedName("type_of")
    public TypeOf typeOf;
}
