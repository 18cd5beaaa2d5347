package com.soltator.restmanager.vivinomodels;

/**
 * A highlight shown on a vintage's page.
 */
public class WineHighlightBackend {

    public long vintage_id;
    /** What kind of highlight it is (for example "top_ranked", "value"); it picks the icon. */
    public String highlight_type;
    public String message;
    public String description;
}
