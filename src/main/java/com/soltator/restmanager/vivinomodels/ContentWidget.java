package com.soltator.restmanager.vivinomodels;

import com.google.gson.annotations.SerializedName;

/**
 * A piece of editorial content shown on a vintage or the main screen.
 */
public class ContentWidget {

    @SerializedName("image_url")
    public String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
