package locale;

import java.util.Locale;

/** Which locales the app's texts come in. */
public final class LocaleUtils {

    /** True when the app has texts in the locale's language; they are written in English only. */
    public static boolean isSupported(Locale locale) {
        return locale != null && Locale.ENGLISH.getLanguage().equals(locale.getLanguage());
    }
}
