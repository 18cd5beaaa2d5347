package app.adventure;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.soltator.wine_adventure.activities.FlurpActivity;

import app.snapshot.Snapshot;

/**
 * Once the announcement has scrolled back to its top, hands the snapshot on as its shared picture.
 */
public class ScrollEndListener extends AnimatorListenerAdapter {
    public final FlurpActivity activity;
    public final Snapshot snapshot;

    public ScrollEndListener(FlurpActivity activity, Snapshot snapshot) {
        this.activity = activity;
        this.snapshot = snapshot;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        FlurpActivity.sharedBitmap = snapshot.bitmap;
    }
}
