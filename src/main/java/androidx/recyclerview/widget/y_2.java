package androidx.recyclerview.widget;

/**
 * PagerSnapHelper under its shrunk name: a() attaches it to a list.
 */
public class y_2 extends PagerSnapHelper {
    public void a(RecyclerView recyclerView) {
        attachToRecyclerView(recyclerView);
    }
}
