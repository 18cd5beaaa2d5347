package app.performance;

import com.google.firebase.perf.metrics.Trace;

/** Starts named performance traces. */
public final class PerformanceTracing {
    /** A trace under the given name, already started. */
    public static Trace startTrace(String name) {
        Trace trace = new Trace(name);
        trace.start();
        return trace;
    }
}
