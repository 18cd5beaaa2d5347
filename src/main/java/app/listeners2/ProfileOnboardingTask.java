/*
 * Runs one of two profile-onboarding UI steps picked by kind, with target cast to the matching
 * type. Kind 0 treats target as a ProfileOnboardingActivity and value as a card index, then tracks
 * an analytics event for that card. Any other kind treats target as a ProfileScreenFragment and
 * value as a completion percent, then updates the label and animates the bar.
 */
package app.listeners2;

import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;

import analytics.Analytics;
import app.fragments.ConstraintAnimationListener;
import app.fragments.ProfileScreenFragment;
import app.navigation.OnboardingFlags;

import com.soltator.activities.ProfileOnboardingActivity;

import soltator.web.app.R;

public final class ProfileOnboardingTask implements Runnable {
    public final int kind;
    public final Object target;
    public final int value;

    public ProfileOnboardingTask(Object target, int value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        if (kind != 0) {
            // A target of the wrong type for its kind throws ClassCastException here or in the
            // other branch.
            ProfileScreenFragment profileScreenFragment = (ProfileScreenFragment) this.target;
            int percent = this.value;
            profileScreenFragment.onboardingPercentText.setText(profileScreenFragment.getString(R.string.profile_onboarding_percent_complete, new Object[]{Integer.valueOf(percent)}));
            if (profileScreenFragment.onboardingPercentBar.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                // Animates over 1000 ms with deceleration, and only when the bar sits in a
                // ConstraintLayout; otherwise just the text changes.
                ValueAnimator ofFloat = ValueAnimator.ofFloat(new float[]{(float) percent});
                ofFloat.setDuration(1000);
                ofFloat.setInterpolator(new DecelerateInterpolator());
                ofFloat.addUpdateListener(new ConstraintAnimationListener(profileScreenFragment, ofFloat));
                ofFloat.start();
            }
        } else {
            ProfileOnboardingActivity profileOnboardingActivity = (ProfileOnboardingActivity) this.target;
            int cardIndex = this.value;
            OnboardingFlags.Card card = profileOnboardingActivity.onboardingManager.getCard(profileOnboardingActivity.expandedSection, cardIndex);
            // Type is the expanded section's name plus " expanded", or an empty string when no
            // section is expanded. Status says whether the card is completed.
            profileOnboardingActivity.analytics.track(Analytics.AnalyticsEvent.PROFILE_ONBOARDING_SHOW, "Type", profileOnboardingActivity.expandedSection != null ? profileOnboardingActivity.expandedSection.name + " expanded" : "", "Card", OnboardingFlags.getCardName(card), "Status", OnboardingFlags.isCompleted(card) ? "Completed" : "Uncompleted");
        }
    }
}
