/*
 * Base activity that injects its dependencies once, when its context first becomes available: the
 * constructor registers a listener that calls inject(), and the injected flag turns any later call
 * into a no-op.
 */
package app.listeners2;

import com.soltator.activities.MainActivity;

public abstract class BaseMainActivity extends InjectableActivity {
    public boolean injected = false;

    public BaseMainActivity() {
        // Registering in the constructor means injection runs before any later context-dependent
        // setup. The activity must also be a MainActivity, or the cast in inject() fails.
        addOnContextAvailableListener(new ContextAvailableListener(this));
    }

    @Override
    public void inject() {
        // Dependencies are injected only once.
        if (!injected) {
            injected = true;
            ((MainActivityInjector) getComponent()).injectMainActivity((MainActivity) this);
        }
    }
}
