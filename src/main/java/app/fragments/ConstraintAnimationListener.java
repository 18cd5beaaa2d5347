/*
 * An animator update listener that sets the onboarding percent bar's width to a percentage of its
 * constraints and then lays it out again.
 */
package app.fragments;

import android.animation.ValueAnimator;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Updates the onboarding percent bar's layout from the animator's value.
 */
public final class ConstraintAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final ProfileScreenFragment owner;
    public final ValueAnimator animator;

    public ConstraintAnimationListener(final ProfileScreenFragment owner, final ValueAnimator animator) {
        this.owner = owner;
        this.animator = animator;
    }

    @Override // android.animation.ValueAnimator$AnimatorUpdateListener
    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
        final ProfileScreenFragment owner = this.owner;
        final ValueAnimator animator = this.animator;
        ((ConstraintLayout.LayoutParams) owner.onboardingPercentBar.getLayoutParams()).matchConstraintPercentWidth = ((Float) animator.getAnimatedValue()) / 100.0f;
        // Changing the layout params in place does not re-measure the view, so a layout pass is
        // requested.
        owner.onboardingPercentBar.requestLayout();
    }
}
