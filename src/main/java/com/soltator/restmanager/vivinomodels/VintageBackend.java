package com.soltator.restmanager.vivinomodels;

import com.google.gson.annotations.SerializedName;
import com.soltator.databasemanager.vivinomodels.Award;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageStatistics;
import com.soltator.databasemanager.vivinomodels.WineCriticReview;

import java.util.List;

/**
 * A vintage as the server sends it: the stored Vintage's columns (id, wine_id, year, name), its
 * wine and its statistics, its highlights, and what critics and competitions gave it.
 */
public class VintageBackend extends Vintage {
    public WineBackend wine;
    public VintageStatistics statistics;
    public WineImageBackend image;
    @SerializedName("critic_reviews")
    public List<WineCriticReview> criticReviews;
    public List<Award> awards;
    public List<WineHighlightBackend> highlights;
    /** Asked for with include_flavors. */
    public List<FlavorKeywordAndGroup> flavors;
}
