package app.winepage;

import android.app.Activity;

/**
 * A review card on a wine page; tapping it opens the reviewed wine (MultiClickListener case 6).
 */
public class ReviewCardBinder {
    public final Activity activity;
    public final String source;

    public ReviewCardBinder(Activity activity, String source) {
        this.activity = activity;
        this.source = source;
    }
}
