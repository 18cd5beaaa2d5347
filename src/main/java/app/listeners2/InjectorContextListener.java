/*
 * Registered as an OnContextAvailableListener, it calls the injector's injectMembers once the
 * activity's context becomes available.
 */
package app.listeners2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public class InjectorContextListener implements OnContextAvailableListener {

  public final TranslationBaseActivity injector;

  public InjectorContextListener(TranslationBaseActivity injector) {
    this.injector = injector;
  }


  @Override
  public void onContextAvailable(Context context) {
    injector.injectMembers();
  }
}
