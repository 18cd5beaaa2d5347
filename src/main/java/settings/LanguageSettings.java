package settings;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * The language the app shows and asks the backend for: the first locale of the app's current
 * configuration, which follows the system language.
 */
public class LanguageSettings {
    private static LanguageSettings instance;

    public final Context context;

    public LanguageSettings(Context context) {
        this.context = context;
    }

    public static synchronized void init(Context context) {
        instance = new LanguageSettings(context);
    }

    public static synchronized LanguageSettings getInstance() {
        return instance;
    }

    public String getLanguage() {
        Configuration configuration = context.getResources().getConfiguration();
        Locale locale = configuration.getLocales().isEmpty() ? Locale.getDefault() : configuration.getLocales().get(0);
        return locale.getLanguage();
    }
}
