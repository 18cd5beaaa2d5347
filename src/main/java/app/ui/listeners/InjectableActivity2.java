/*
 * Runs component injection for a subscription-management activity at most once, with an
 * InjectableContextListener registered in the constructor for when a context becomes available.
 */
package app.ui.listeners;

import com.soltator.marketsection.activities.IxdaTixSubscriptionManagementActivity;
import com.soltator.marketsection.activities.IxdaTixSubscriptionManagementActivity2;

public abstract class InjectableActivity2 extends IxdaTixSubscriptionManagementActivity2 {
    public boolean injected = false;

    public InjectableActivity2() {
        addOnContextAvailableListener(new InjectableContextListener(this));
    }

    // Injects only once
    @Override
    public void inject() {
        // The flag is set before the component call, so repeat calls do nothing even if that call
        // failed.
        if (!this.injected) {
            this.injected = true;
            ((IxdaTixManagementConsumer) generatedComponent()).applyToIxdaTixManagement((IxdaTixSubscriptionManagementActivity) this);
        }
    }
}
