package common;

import com.google.firebase.perf.util.Timer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import gaugedata.GaugeReading;

/** Collects the app's memory readings while a trace runs (DispatchTask's case 1 adds each). */
public class TraceCollector {
    public final List<GaugeReading> readings = new CopyOnWriteArrayList<>();

    /** The memory in use at the timer's moment; null when the runtime gives no figure. */
    public GaugeReading collectReading(Timer timer) {
        Runtime runtime = Runtime.getRuntime();
        long used = runtime.totalMemory() - runtime.freeMemory();
        if (used <= 0) {
            return null;
        }
        return new GaugeReading(timer.micros, used / 1024);
    }
}
