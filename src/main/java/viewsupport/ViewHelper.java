package viewsupport;

import android.view.View;

import androidx.core.view.ViewCompat;

/** View helpers. */
public class ViewHelper {
    public static class Transitions {
        /** Names the view for a shared element transition. */
        public static void setTransitionName(View view, String name) {
            ViewCompat.setTransitionName(view, name);
        }
    }
}
