// Stand-in for Firebase Performance's pending event (shrunk name b_2): a metric and the app state it
// was taken in.
package fc;

public class b_2 {
    public final Object a;
    public final Object b;

    public b_2(Object metric, Object state) {
        this.a = metric;
        this.b = state;
    }
}
