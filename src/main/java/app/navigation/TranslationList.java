/*
 * A Translation list that starts with one entry for the given language option's code.
 */
package app.navigation;

import com.soltator.restmanager.jsonModels.Translation;

import java.util.ArrayList;

public class TranslationList extends ArrayList<Translation> {
    public TranslationList(LanguageUtils.LanguageOption currentLanguage) {
        add(new Translation(currentLanguage.code));
    }
}
