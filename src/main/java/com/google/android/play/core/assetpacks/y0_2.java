package com.google.android.play.core.assetpacks;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.soltator.CoreApplication;

/**
 * The app's online check under its shrunk name.
 */
public final class y0_2 {
    /**
     * True when the device has a connected network.
     */
    public static boolean H() {
        ConnectivityManager manager = (ConnectivityManager) CoreApplication.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
