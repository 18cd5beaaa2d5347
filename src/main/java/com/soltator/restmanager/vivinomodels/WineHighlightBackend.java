package com.soltator.restmanager.vivinomodels;

/**
 * A highlight shown on a vintage's page.
 */
public class WineHighlightBackend {

    public long vintage_id;
}
