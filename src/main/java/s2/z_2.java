package s2;

import android.view.View;

import java.util.WeakHashMap;

/**
 * ViewCompat under a shrunk name; i_2 holds its transition helpers.
 */
public final class z_2 {

    /** The animators made for views, by view. */
    public static final WeakHashMap<View, d0_2> a = new WeakHashMap<>();

    public static final class i_2 {

        /** getTransitionName */
        public static String k(View view) {
            return view.getTransitionName();
        }

        /** setTransitionName */
        public static void v(View view, String name) {
            if (view != null) {
                view.setTransitionName(name);
            }
        }
    }
}
