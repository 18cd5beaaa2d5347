/*
 * Each context-available event from the AndroidX callback calls the owner's inject(). The owner's
 * flag makes every event after the first do nothing.
 */
package app.listeners2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public class ContextAvailableListener implements OnContextAvailableListener {
    public final BaseMainActivity owner;

    public ContextAvailableListener(BaseMainActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onContextAvailable(Context context) {
        owner.inject();
    }
}
