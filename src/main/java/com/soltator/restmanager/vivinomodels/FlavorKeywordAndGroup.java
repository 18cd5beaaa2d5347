package com.soltator.restmanager.vivinomodels;

import com.google.gson.annotations.SerializedName;
import com.soltator.databasemanager.othermodels.FlavorGroup;

/**
 * A flavour keyword found in a wine's reviews, how often, and the group it belongs to.
 */
public class FlavorKeywordAndGroup {

    @SerializedName("keyword")
    public FlavorKeyword flavorKeyword;
    public FlavorGroup group;

    public static class FlavorKeyword {
        public long id;
        public String name;
        /** How many reviews name the keyword. */
        public int count;
    }
}
