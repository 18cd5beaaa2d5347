package com.google.android.play.core.assetpacks;

import android.view.View;

/**
 * Views of a chips row (view binding under its shrunk name): q is the chip group.
 */
public final class s1_2 {
    public final View q;
    /** The flavours chip. */
    public View d;
    /** The mention chip. */
    public View I1;

    public s1_2(View chipGroup) {
        this.q = chipGroup;
    }
}
