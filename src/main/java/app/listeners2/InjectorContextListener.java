package app.listeners2;

import android.content.Context;

public class InjectorContextListener implements d.b_2 {

  public final TranslationBaseActivity injector;

  public InjectorContextListener(TranslationBaseActivity injector) {
    this.injector = injector;
  }


  @Override
  public void a(Context context) {
    // Every call starts injectMembers. Repeat calls rely on that method's own guard.
    injector.injectMembers();
  }
}
