package androidx.activity.result;

/**
 * Joins parts of a link, under the shrunk name the review sharing uses.
 */
public final class ConcatHelper {

    /** A builder holding the parts in order, to which more is appended. */
    public static StringBuilder concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder;
    }

    private ConcatHelper() {
    }
}
