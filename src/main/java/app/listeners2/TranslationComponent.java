package app.listeners2;

import com.soltator.activities.TranslationActivity;

/**
 * Injector of TranslationActivity, implemented by the app component.
 */
public interface TranslationComponent {
    void injectTranslationActivity(TranslationActivity activity);
}
