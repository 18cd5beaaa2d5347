/*
 * A Visibility transition that scales a view on both axes, from 0 to 1 as it appears and from 1 to
 * 0 as it disappears, with both cases built by one shared helper.
 */
package transitions;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.transition.TransitionValues;
import android.transition.Visibility;
import android.view.View;
import android.view.ViewGroup;

/**
 * Grows a view in from nothing when it appears and shrinks it away when it disappears.
 */
public class VisibilityTransition extends Visibility {

    public VisibilityTransition() {
    }

    /**
     * mode limits the transition to appearing, disappearing or both, as Visibility.setMode
     * defines.
     */
    public VisibilityTransition(int mode) {
        setMode(mode);
    }

    @Override
    public Animator onAppear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        return scale(view, 0f, 1f);
    }

    @Override
    public Animator onDisappear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        return scale(view, 1f, 0f);
    }

    /**
     * One animator drives SCALE_X and SCALE_Y together, so the view keeps its proportions while it
     * grows or shrinks.
     */
    private static Animator scale(View view, float from, float to) {
        return ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, from, to),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, from, to));
    }
}
