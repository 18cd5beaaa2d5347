package app.navigation;

import android.app.Activity;

/**
 * Runs a screen's action button (MultiClickListener case 15).
 */
public class ActionLauncher {
    public static void launch(Activity activity, Action action) {
        action.run(activity);
    }

    /** What a button does from its screen. */
    public interface Action {
        void run(Activity activity);
    }
}
