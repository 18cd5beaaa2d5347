/*
 * Stands in for the Microsoft (Bing) Translator service that translates reviews. Its list of
 * languages is known here, but the service itself cannot be reached from these machines, so every
 * translation answers that it can't translate.
 */
package translator;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.soltator.restmanager.jsonModels.Translation;

public class BingTranslator {

    public interface Callback {
        void onTranslated(String text);

        void onFailure(Exception e);
    }

    /** The language codes the translator translates from and into. */
    public static Set<String> getLanguages() {
        return new HashSet<>(Arrays.asList("de", "en", "es", "fr", "it", "ja", "nl", "pt", "pt-PT", "sv", "zh-Hans"));
    }

    public void translate(String text, String from, List<Translation> to, Callback callback) {
        callback.onFailure(new IOException("the translator cannot be reached"));
    }
}
