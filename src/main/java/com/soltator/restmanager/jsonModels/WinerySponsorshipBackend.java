package com.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;
import com.soltator.restmanager.vivinomodels.WineImageBackend;

/**
 * A winery's sponsored story as the REST service sends it.
 */
public class WinerySponsorshipBackend {

    public Long id;
    @SerializedName("winery_id")
    public Long wineryId;
    public WineImageBackend image;
    public String language;
    public String extract;
    public String content;
}
