/*
 * Listener that removes itself from the window's enter transition when that transition ends, so it
 * handles at most one end event.
 */
package app.listeners2;

import android.transition.Transition;

import app.ui.TransitionListenerAdapter;
import com.soltator.activities.TopListsDetailsActivity;

public class TransitionEndListener extends TransitionListenerAdapter {
    public final TopListsDetailsActivity activity;

    public TransitionEndListener(TopListsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        activity.getWindow().getEnterTransition().removeListener(this);
    }
}
