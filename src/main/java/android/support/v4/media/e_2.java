package android.support.v4.media;

/**
 * Kotlin's string-builder start under its shrunk name.
 */
public final class e_2 {
    public static StringBuilder c(String start) {
        StringBuilder builder = new StringBuilder();
        builder.append(start);
        return builder;
    }
}
