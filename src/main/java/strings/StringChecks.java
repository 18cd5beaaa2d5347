package strings;

import kotlin.text.StringsKt;

/**
 * Kotlin's string checks under the name the code uses.
 */
public final class StringChecks {

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
