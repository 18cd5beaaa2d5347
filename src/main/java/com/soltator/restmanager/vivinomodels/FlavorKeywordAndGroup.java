package com.soltator.restmanager.vivinomodels;

import com.google.gson.annotations.SerializedName;

/**
 * A flavor keyword found in a vintage's reviews and how often.
 */
public class FlavorKeywordAndGroup {

    @SerializedName("keyword")
    public FlavorKeyword flavorKeyword;

    public static class FlavorKeyword {
        public int count;
    }
}
