// Stand-in for Firebase Performance's pending metric: a metric and the app state it was taken in.
package transport;

public class ProgressEvent {
    public final Object metric;
    public final Object state;

    public ProgressEvent(Object metric, Object state) {
        this.metric = metric;
        this.state = state;
    }
}
