/*
 * Implements all five transition callbacks as empty methods, so a subclass overrides only the ones
 * it needs and the rest do nothing.
 */
package app.ui;

import android.transition.Transition;

/** A transition listener that does nothing; subclasses hear what they need. */
public abstract class TransitionListenerAdapter implements Transition.TransitionListener {
    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionEnd(Transition transition) {
    }

    @Override
    public void onTransitionCancel(Transition transition) {
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }
}
