package app.fragments;

import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;

import soltator.web.app.R;

/**
 * ProfileOnboardingTask's kind 1, split off while that task is left out of the build (its other
 * kind waits on the onboarding screen): shows a completion percent on the profile.
 */
public final class OnboardingProgressTask implements Runnable {
    public final ProfileScreenFragment fragment;
    public final int percent;

    public OnboardingProgressTask(ProfileScreenFragment fragment, int percent) {
        this.fragment = fragment;
        this.percent = percent;
    }

    @Override
    public void run() {
        fragment.onboardingPercentText.setText(fragment.getString(R.string.profile_onboarding_percent_complete, percent));
        // Only bars with ConstraintLayout params are animated; other bars get just the text
        // update.
        if (fragment.onboardingPercentBar.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            ValueAnimator animator = ValueAnimator.ofFloat((float) percent);
            animator.setDuration(1000);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addUpdateListener(new ConstraintAnimationListener(fragment, animator));
            animator.start();
        }
    }
}
