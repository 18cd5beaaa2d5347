// Stand-in for Firebase Performance's Timer: the moment it was made, in microseconds.
package com.google.firebase.perf.util;

public class Timer {
    public final long micros = System.nanoTime() / 1000L;
}
