package hosts;

import android.app.Activity;

/**
 * A helper's host when it is an activity: permissions are checked and asked for on it.
 */
public class ActivityHost {
    public final Activity activity;

    public ActivityHost(Activity activity) {
        this.activity = activity;
    }
}
