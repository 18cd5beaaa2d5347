package androidx.activity.result;

/**
 * Kotlin's string-builder start from three parts, under its shrunk name.
 */
public final class d_2 {
    public static StringBuilder b(String first, String second, String third) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder;
    }
}
