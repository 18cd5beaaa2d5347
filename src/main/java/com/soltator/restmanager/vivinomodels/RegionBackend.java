package com.soltator.restmanager.vivinomodels;

import com.google.gson.annotations.SerializedName;
import com.soltator.databasemanager.vivinomodels.Region;

import java.util.List;

/**
 * A region as the REST service sends it, with its parents, sub-regions, grapes and counts.
 */
public class RegionBackend extends Region {

    @SerializedName("parent_regions")
    public List<RegionBackend> parentRegions;
    @SerializedName("sub_regions")
    public List<RegionBackend> subRegions;
    public List<Long> grapes;
    public Statistics statistics;

    public static class Statistics {
        @SerializedName("wineries_count")
        public int wineriesCount;
        @SerializedName("wines_count")
        public int winesCount;
    }
}
