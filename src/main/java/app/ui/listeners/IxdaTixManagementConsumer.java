package app.ui.listeners;

import com.soltator.marketsection.activities.IxdaTixSubscriptionManagementActivity;

/**
 * Callback that performs an action against a given IxdaTixSubscriptionManagementActivity.
 */
public interface IxdaTixManagementConsumer {

    void applyToIxdaTixManagement(IxdaTixSubscriptionManagementActivity subscriptionManagementActivity);
}
