package common;

import android.view.View;

/**
 * Short animations of picked options.
 */
public class ViewAnimations {
    /** The option grows a little and back, then onEnd runs. */
    public static void animateSelection(final View option, final Runnable onEnd) {
        option.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150).withEndAction(new Runnable() {
            @Override
            public void run() {
                option.animate().scaleX(1f).scaleY(1f).setDuration(150).withEndAction(onEnd).start();
            }
        }).start();
    }
}
