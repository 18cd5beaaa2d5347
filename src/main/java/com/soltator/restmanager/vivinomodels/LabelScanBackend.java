package com.soltator.restmanager.vivinomodels;

import com.soltator.databasemanager.vivinomodels.LabelScan;

/**
 * A label scan as the REST service sends it: the stored scan's fields with its image, the
 * vintage it was matched to and the user vintage it made.
 */
public class LabelScanBackend extends LabelScan {
    public WineImageBackend image;
    public VintageBackend vintage;
    public UserVintageBackend user_vintage;
}
