package com.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;

/**
 * Where a merchandizing campaign goes on the market screen.
 */
public class MerchandizingConfig {

    @SerializedName("campaign_id")
    public String campaignId;
    public Location location;

    public static class Location {
        public Section section;
        public int index;

        public Section getSection() {
            return section;
        }
    }

    public enum Section {
        TOP,
        ABOVE_SUPERCARDS,
        IN_SUPERCARDS,
        BELOW_SUPERCARDS
    }
}
