package com.soltator.restmanager.vivinomodels;

import com.soltator.databasemanager.othermodels.FlavorGroup;

/**
 * A flavour keyword found in a wine's reviews, with the group it belongs to.
 */
public class FlavorKeywordAndGroup {
    public FlavorKeyword flavorKeyword;
    public FlavorGroup group;

    public static class FlavorKeyword {
        /** How many reviews name the keyword. */
        public int count;
    }
}
