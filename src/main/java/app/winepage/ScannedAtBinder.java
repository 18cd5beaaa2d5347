package app.winepage;

import android.app.Activity;

/**
 * The "scanned at" row of a wine page; tapping it opens the place picker for a result (2013) in
 * host (MultiClickListener case 7).
 */
public class ScannedAtBinder {
    public final Activity host;

    public ScannedAtBinder(Activity host) {
        this.host = host;
    }
}
