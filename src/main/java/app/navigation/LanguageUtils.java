/*
 * Chooses a language code from the stored set of supported languages. It tries the device's
 * primary system locale first, as an exact match or as a regional variant, and then the app's
 * language setting. isSwitchableLanguage uses that choice to tell whether a user language differs
 * from it.
 */
package app.navigation;

import android.content.res.Resources;
import android.os.LocaleList;
import android.text.TextUtils;

import com.soltator.CoreApplication;

import java.util.Set;

import settings.LanguageSettings;

public class LanguageUtils {
    public static final int MODE = 0;
    public static String pickLocalizedLanguage(Set<String> bingSupportedLanguages) {
        String validatedLang = null;
        if (bingSupportedLanguages != null) {
            // Resources.getSystem() gives the device configuration rather than the app's; only the
            // first locale is tried.
            LocaleList localeList = Resources.getSystem().getConfiguration().getLocales();
            String lang;
            if (localeList != null && !localeList.isEmpty()) {
                lang = localeList.get(0).getLanguage();
            } else {
                lang = null;
            }

            if (lang != null) {
                if (bingSupportedLanguages.contains(lang)) {
                    validatedLang = lang;
                } else {
                    // Without an exact match, the first entry that begins with lang plus a hyphen
                    // wins, in the set's iteration order; for example, "pt" with {"en","pt-BR"}
                    // gives "pt-BR".
                    for (String bingLang: bingSupportedLanguages) {
                        if (bingLang.contains("-") && bingLang.startsWith(lang + "-")) {
                            validatedLang = bingLang;
                            break;
                        }
                    }
                }
            }

            if (validatedLang == null) {
                // The language setting is used only when the locale found no match and the set
                // contains that setting; otherwise the result is null.
                String backendLang = LanguageSettings.getInstance().getLanguage();
                if (bingSupportedLanguages.contains(backendLang)) {
                    validatedLang = backendLang;
                }
            }
        }

        return validatedLang;
    }

    public static boolean isSwitchableLanguage(Set<String> bingLanguages, String userLanguage) {
        // True only for a non-empty language that is in the set and is not the picked one; with
        // {"en","de"} and a system locale of en, "de" gives true and "en" gives false.
        return !TextUtils.isEmpty(userLanguage)
                    && bingLanguages != null && bingLanguages.contains(userLanguage)
                    && !userLanguage.equals(pickLocalizedLanguage(bingLanguages));
    }

    public static Set<String> getBingSupportedLanguages() {
        String KEY_PREF_BING_SUPPORTED_LANGUAGES = "PREF_KEY_BING_SUPPORTED_LANGUAGES";
        // Returns null when the preference was never stored.
        return CoreApplication.instance.getPreferences().getStringSet(KEY_PREF_BING_SUPPORTED_LANGUAGES, null);
    }

    public static class LanguageBase {
        public LanguageBase(int i) {}
    }

    public static class LanguageOption extends LanguageBase {
        public String nativeName;
        public String code;
        public String name;

        public LanguageOption(int i) {
            super(i);
        }
    }
}
