/*
 * Picasso load callback that runs the given Runnable on the activity's main thread whether the
 * image loaded or failed. The follow-up runs on either outcome.
 */
package app.listeners2;

import com.soltator.activities.TopListsDetailsActivity;
import com.squareup.picasso.Callback;

public class RunOnUiCallback implements Callback {
    public final TopListsDetailsActivity activity;
    public final Runnable callback;

    public RunOnUiCallback(TopListsDetailsActivity activity, Runnable callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onError(Exception e) {
        activity.runOnUiThread(callback);
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(callback);
    }
}
