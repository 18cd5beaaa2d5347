/*
 * Base for the shipping destination screen. It registers a context listener in its constructor and
 * performs member injection through the activity injector.
 */
package app.listeners2;

import com.soltator.activities.SelectShippingDestinationActivity;

public abstract class ShippingDestinationActivityBase extends InjectableActivity {

  public boolean injected = false;

  public ShippingDestinationActivityBase() {
    addOnContextAvailableListener(new ShippingDestinationContextListener(this));
  }

  @Override
  public void injectMembers() {
    // The flag turns repeat calls into no-ops, and the cast requires this object to be a
    // SelectShippingDestinationActivity.
    if (!injected) {
      injected = true;
      ((ActivityInjector) generatedComponent()).injectSelectShippingDestinationActivity(((SelectShippingDestinationActivity) this));
    }
  }
}
