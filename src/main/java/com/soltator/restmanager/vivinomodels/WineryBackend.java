package com.soltator.restmanager.vivinomodels;

import com.soltator.databasemanager.vivinomodels.Winery;
import com.soltator.databasemanager.vivinomodels.WineryGroup;
import com.soltator.databasemanager.vivinomodels.WineryStatistics;

/**
 * A winery as the REST service sends it, with its images, location, region, statistics and group.
 */
public class WineryBackend extends Winery {

    public WineImageBackend image;
    public WineImageBackend background_image;
    public Location location;
    public RegionBackend region;
    public WineryStatistics statistics;
    public WineryGroup winery_group;

    public static class Location {
        public Double latitude;
        public Double longitude;
    }
}
