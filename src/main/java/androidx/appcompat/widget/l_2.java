package androidx.appcompat.widget;

import android.view.View;

/**
 * View binding helper under a shrunk name.
 */
public final class l_2 {

    /** The view with the id inside root, or null (findChildViewById). */
    public static View H(View root, int id) {
        return root.findViewById(id);
    }
}
