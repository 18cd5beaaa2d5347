/*
 * Registers a listener at construction that runs once a context is available, and inject() applies
 * the generated component to this activity only on its first call. The cast requires the concrete
 * instance to be a RegionBrowserActivity.
 */
package app.ui.listeners;

import com.soltator.marketsection.activities.RegionBrowserActivity;

public abstract class InjectableRegionBrowserActivity extends 
StyleBrowserActivity2 {
    public boolean injected = false;

    public InjectableRegionBrowserActivity() {

        addOnContextAvailableListener(new RegionBrowserContextListener(this));
    }

    @Override
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((RegionBrowserConsumer) generatedComponent()).applyToRegionBrowser((RegionBrowserActivity) this);
        }
    }
}
