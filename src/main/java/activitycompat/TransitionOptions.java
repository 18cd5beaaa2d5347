/*
 * Wraps an ActivityOptionsCompat built for a shared-element scene transition so that it can be
 * turned into the Bundle passed when an activity is started. The factory passes the activity and
 * the shared elements on unchanged.
 */
package activitycompat;

import android.app.Activity;
import android.os.Bundle;

import androidx.core.app.ActivityOptionsCompat;

import util.SharedElement;

/**
 * AndroidX's ActivityOptionsCompat under the name the code uses.
 */
public final class TransitionOptions {
    public final ActivityOptionsCompat options;

    public TransitionOptions(ActivityOptionsCompat options) {
        this.options = options;
    }

    public static TransitionOptions makeSceneTransitionAnimation(Activity activity, SharedElement... sharedElements) {
        return new TransitionOptions(ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedElements));
    }

    public Bundle toBundle() {
        // The Bundle comes straight from the wrapped options.
        return options.toBundle();
    }
}
