package com.google.android.play.core.assetpacks;

import java.util.concurrent.ThreadFactory;

/** Shrunk helper: the thread factory of the app's single background executor. */
public final class n2_2 {
    public static final ThreadFactory a = runnable -> {
        Thread thread = new Thread(runnable, "AssetPackBackground");
        thread.setDaemon(true);
        return thread;
    };

    private n2_2() {
    }
}
