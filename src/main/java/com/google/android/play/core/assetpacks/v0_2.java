package com.google.android.play.core.assetpacks;

/** Shrunk holder of one constant value. */
public final class v0_2 {

    public final int a;

    public v0_2(int value) {
        this.a = value;
    }
}
