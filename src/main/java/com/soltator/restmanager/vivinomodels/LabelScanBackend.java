package com.soltator.restmanager.vivinomodels;

import com.soltator.databasemanager.vivinomodels.LabelScan;

/**
 * A label scan as the REST service sends it: the stored scan's fields with its image and the
 * vintage it was matched to.
 */
public class LabelScanBackend extends LabelScan {
    public WineImageBackend image;
    public VintageBackend vintage;
}
