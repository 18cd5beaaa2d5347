package android.support.v4.media;

/**
 * The zip code field's mask value listener (a stateless lambda; a is its one instance): the
 * field keeps the formatted text, so nothing more is done with the value.
 */
public final class d_2 {
    public static final d_2 a = new d_2();

    public void onTextChanged(boolean maskFilled, String extractedValue, String formattedValue) {
    }
}
