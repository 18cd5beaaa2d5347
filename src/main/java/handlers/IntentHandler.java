package handlers;

import android.app.Activity;

/**
 * What a finished form does with its screen: leaves it the way back does.
 */
public class IntentHandler {

    public final Activity activity;

    public IntentHandler(Activity activity) {
        this.activity = activity;
    }

    public void onDone() {
        activity.onBackPressed();
    }
}
