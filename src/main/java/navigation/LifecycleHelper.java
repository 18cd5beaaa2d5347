package navigation;

import android.app.Activity;

/**
 * Keeps the activity it was created for.
 */
public class LifecycleHelper {
    public final Activity activity;

    public LifecycleHelper(Activity activity) {
        this.activity = activity;
    }
}
