package com.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;
import com.soltator.databasemanager.vivinomodels.Vintage;

import java.io.Serializable;
import java.util.List;

/**
 * A merchandizing campaign of the market screen: an article, a band of wines, a case or a banner.
 */
public class MerchandizingCampaign implements Serializable {

    public Type type;
    public MerchandizingConfig config;
    public String headline;
    @SerializedName("headline_color")
    public String headlineColor;
    public String pitch;
    @SerializedName("action_button")
    public String actionButton;
    public Image image;
    @SerializedName("card_background_image")
    public String cardBackgroundImage;
    @SerializedName("card_foreground_image")
    public String cardForegroundImage;
    public String deeplink;
    // Filled in by the app once the campaign's wines are loaded.
    public transient List<Vintage> loadedVintages;

    public Type getType() {
        return type;
    }

    public enum Type {
        ARTICLE,
        EXPLORE_BAND,
        CASE,
        BAZOOKA,
        VINTAGES_LIST_BAND
    }

    public static class Image implements Serializable {
        public String mobile;
    }
}
