/*
 * Base for AverageRatingActivity that runs the component's injection once, when the context first
 * becomes available. The constructor registers the listener, and the injected flag stops a second
 * run. The instance must be an AverageRatingActivity for the cast to succeed.
 */
package app.listeners2;

import com.soltator.activities.AverageRatingActivity;

public abstract class AverageRatingBaseActivity extends CoreBaseActivity {
    public boolean injected = false;

    public AverageRatingBaseActivity() {
        addOnContextAvailableListener(new AverageRatingContextListener(this));
    }

    @Override
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((AverageRatingComponent) generatedComponent()).injectAverageRatingActivity((AverageRatingActivity) this);
        }
    }
}
