package androidx.constraintlayout.widget;

import android.util.SparseArray;

/**
 * ConstraintSet under its shrunk name: e() copies a layout's constraints, i() is the entry of one
 * view (e.d its height, e.b0 its maximum height), b() applies the set to a layout.
 */
public class a_2 extends ConstraintSet {
    public final SparseArray<Entry> entries = new SparseArray<>();

    public void e(ConstraintLayout layout) {
        clone(layout);
    }

    public Entry i(int viewId) {
        Entry entry = entries.get(viewId);
        if (entry == null) {
            entry = new Entry(getConstraint(viewId).layout);
            entries.put(viewId, entry);
        }
        return entry;
    }

    public void b(ConstraintLayout layout) {
        for (int i = 0; i < entries.size(); i++) {
            Layout target = getConstraint(entries.keyAt(i)).layout;
            Sizes sizes = entries.valueAt(i).e;
            target.mHeight = sizes.d;
            target.heightMax = sizes.b0;
        }
        applyTo(layout);
    }

    public static class Entry {
        public final Sizes e;

        Entry(Layout layout) {
            this.e = new Sizes(layout.mHeight, layout.heightMax);
        }
    }

    public static class Sizes {
        public int d;
        public int b0;

        Sizes(int height, int maxHeight) {
            this.d = height;
            this.b0 = maxHeight;
        }
    }
}
