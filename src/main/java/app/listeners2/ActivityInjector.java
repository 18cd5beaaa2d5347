package app.listeners2;

import com.soltator.activities.SelectShippingDestinationActivity;

/**
 * Sets SelectShippingDestinationActivity's injected fields; the app's component implements it.
 */
public interface ActivityInjector {
    void injectSelectShippingDestinationActivity(SelectShippingDestinationActivity activity);
}
