package app.navigation;

import android.text.Spanned;

/** Text of the reviews, with the user's name as a tappable span. */
public class ReviewTextHelper {
    /** How the name's span is set. */
    public static final int FLAGS = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
}
