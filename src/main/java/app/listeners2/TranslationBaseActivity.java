/*
 * Base for TranslationActivity that runs the component's injection once, when the context becomes
 * available. The constructor registers an InjectorContextListener. inject() sets the flag before
 * casting this to TranslationActivity.
 */
package app.listeners2;

import com.soltator.activities.BaseActivity;
import com.soltator.activities.TranslationActivity;

public abstract class TranslationBaseActivity extends BaseActivity {
    public boolean injected = false;

    public TranslationBaseActivity() {
        addOnContextAvailableListener(new InjectorContextListener(this));
    }

    @Override
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((TranslationComponent) generatedComponent()).injectTranslationActivity((TranslationActivity) this);
        }
    }
}
