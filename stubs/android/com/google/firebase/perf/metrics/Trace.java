// Stand-in for Firebase Performance's Trace. Firebase Performance is not in this build: a trace
// measures its duration and logs it when stopped.
package com.google.firebase.perf.metrics;

import android.util.Log;

public class Trace {
    private final String name;
    private long startNanos;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        startNanos = System.nanoTime();
    }

    public void stop() {
        if (startNanos != 0L) {
            Log.d("Trace", name + ": " + (System.nanoTime() - startNanos) / 1000000L + " ms");
            startNanos = 0L;
        }
    }
}
