package app.ui.listeners;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Injects the region browser once it has a context, before its onCreate runs.
 */
public final class RegionBrowserContextListener implements OnContextAvailableListener {
    public final InjectableRegionBrowserActivity activity;

    public RegionBrowserContextListener(InjectableRegionBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        activity.inject();
    }
}
