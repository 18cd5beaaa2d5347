/*
 * Each constant pairs a background color resource id with a text color resource id. Both must be
 * resolved through resources before drawing.
 */
package com.soltator.models;

import soltator.web.app.R;

/** Background and text colours of a section header. */
public enum ColorSet {
    GRAPEVINE(R.color.grapevine, R.color.white),
    CASETTA(R.color.casetta_light, R.color.text_dark),
    CORK(R.color.cork_light, R.color.text_dark),
    BARREL(R.color.barrel_light, R.color.text_dark),
    GOLDEN(R.color.golden, R.color.text_dark),
    /**
     * This is the only background taken from the platform's android.R instead of the app's R.
     */
    TRANSPARENT(android.R.color.transparent, R.color.text_dark);

    public final int background;
    public final int text;

    ColorSet(int background, int text) {
        this.background = background;
        this.text = text;
    }
}
