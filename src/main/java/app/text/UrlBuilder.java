package app.text;

/**
 * Joins text for titles and links.
 */
public final class UrlBuilder {

    /** A builder holding the text and the separator, to which more is appended. */
    public static StringBuilder join(String text, String separator) {
        return new StringBuilder(text != null ? text : "").append(separator);
    }

    private UrlBuilder() {
    }
}
