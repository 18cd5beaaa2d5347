/*
 * Forwards the activity's context-available event to its owner's inject(). The owner's injected
 * flag makes any repeated event do nothing.
 */
package app.listeners2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public class AverageRatingContextListener implements OnContextAvailableListener {
    public final AverageRatingBaseActivity owner;

    public AverageRatingContextListener(AverageRatingBaseActivity averageRatingBaseActivity) {
        this.owner = averageRatingBaseActivity;
    }

    @Override
    public void onContextAvailable(Context context) {
        this.owner.inject();
    }
}
