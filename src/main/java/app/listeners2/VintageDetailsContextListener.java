/*
 * Calls its owner's inject() when the activity's context becomes available. The owner's injected
 * flag makes later calls do nothing.
 */
package app.listeners2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public class VintageDetailsContextListener implements OnContextAvailableListener {
    public final VintageDetailsBaseActivity owner;

    public VintageDetailsContextListener(VintageDetailsBaseActivity vintageDetailsBaseActivity) {
        this.owner = vintageDetailsBaseActivity;
    }

    @Override
    public void onContextAvailable(Context context) {
        this.owner.inject();
    }
}
