package com.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;
import com.soltator.restmanager.vivinomodels.VintageBackend;

/**
 * One ranked vintage of a top list.
 */
public class TopListItem {

    @SerializedName("top_list_id")
    public long topListId;
    public VintageBackend vintage;

    public long getTopListId() {
        return topListId;
    }

    public VintageBackend getVintage() {
        return vintage;
    }
}
