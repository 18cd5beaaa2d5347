/*
 * Registers a listener at construction that runs once a context is available, and inject()
 * attaches this activity to the generated component at most once, guarded by the injected flag.
 * The cast requires the concrete instance to be a PreferenceProfileDetailBaseActivity.
 */
package app.ui.listeners;

import com.soltator.marketsection.activities.PreferenceProfileDetailBaseActivity;

public abstract class InjectableActivity extends WineDetailBaseActivity {
    public boolean injected = false;
    public InjectableActivity() {
        addOnContextAvailableListener(new InjectableContextListener(this));
    }
    @Override
    public void inject() {
        // The flag makes repeated calls do nothing, so dependencies are attached only once.
        if (!this.injected) {
            this.injected = true;
                                    ((ProfileAttacher) generatedComponent()).attach((PreferenceProfileDetailBaseActivity) this);
                                }
    }
}
