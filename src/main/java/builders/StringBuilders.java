package builders;

/** A StringBuilder holding the given parts, in order. */
public final class StringBuilders {

    public static StringBuilder of(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder;
    }

    private StringBuilders() {
    }
}
