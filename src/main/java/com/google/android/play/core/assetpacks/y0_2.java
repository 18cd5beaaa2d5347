package com.google.android.play.core.assetpacks;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.soltator.CoreApplication;

/** Shrunk helper: the network state. */
public final class y0_2 {
    private y0_2() {
    }

    /** Whether the device has a connected network. */
    public static boolean H() {
        ConnectivityManager manager = (ConnectivityManager) CoreApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager != null ? manager.getActiveNetworkInfo() : null;
        return network != null && network.isConnected();
    }
}
