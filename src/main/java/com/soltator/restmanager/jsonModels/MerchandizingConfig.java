/*
 * Is Serializable so it can travel inside a MerchandizingCampaign, which is Serializable too.
 * Location pairs one Section with an index within it.
 */
package com.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Where a merchandizing campaign goes on the market screen.
 */
public class MerchandizingConfig implements Serializable {

    @SerializedName("campaign_id")
    public String campaignId;
    public Location location;

    public static class Location implements Serializable {
        public Section section;
        /**
         * A primitive int, so it reads as 0 when the data leaves it out.
         */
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
