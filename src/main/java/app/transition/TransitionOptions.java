/*
 * Builds options for starting an activity whose view with the given transition name animates from
 * sharedView, passing straight to ActivityOptionsCompat.
 */
package app.transition;

import android.app.Activity;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

/**
 * Scene transitions from a shared view.
 */
public class TransitionOptions {
    public static ActivityOptionsCompat makeSceneTransition(Activity activity, View sharedView, String name) {
        return ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedView, name);
    }
}
