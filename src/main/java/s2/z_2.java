package s2;

import android.view.View;

/**
 * ViewCompat under a shrunk name; i_2 holds its transition helpers.
 */
public final class z_2 {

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
