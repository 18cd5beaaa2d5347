package gaugedata;

/** The memory the app used at one moment. */
public class GaugeReading {
    public final long timeMicros;
    public final long usedMemoryKb;

    public GaugeReading(long timeMicros, long usedMemoryKb) {
        this.timeMicros = timeMicros;
        this.usedMemoryKb = usedMemoryKb;
    }
}
