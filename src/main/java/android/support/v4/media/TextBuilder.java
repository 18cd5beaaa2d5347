package android.support.v4.media;

/**
 * Message building under the shrunk name the review sharing uses.
 */
public final class TextBuilder {

    /** A builder starting with the text, to which more is appended. */
    public static StringBuilder start(String text) {
        return new StringBuilder(text);
    }

    private TextBuilder() {
    }
}
