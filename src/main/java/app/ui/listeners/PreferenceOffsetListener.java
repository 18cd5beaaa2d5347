/*
 * Links the preference screen's header fading to the app bar offset, which is 0 when fully
 * expanded and grows more negative as it collapses.
 */
package app.ui.listeners;

import android.widget.RadioButton;

import com.google.android.material.appbar.AppBarLayout;
import com.soltator.marketsection.activities.UserPreferenceActivity;
import com.soltator.views.SpannableTextView;

public final class PreferenceOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final UserPreferenceActivity activity;

    // Fades the header out as the app bar collapses
    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        UserPreferenceActivity userPreferenceActivity = this.activity;
        // Example: offset -39 gives 1 - (39/312)*4 = 0.5, offset -78 gives 0, and deeper collapse
        // gives values below 0.
        float f = (1.0f - ((((float) i) / -312.0f) * 4.0f)) / 1.0f;
        userPreferenceActivity.binding.toolbarBackground.setAlpha(f);
        ((SpannableTextView) userPreferenceActivity.binding.titleText).setAlpha(f);
        // Below -70 the toolbar alpha is 1 - (offset+70)/-312: at -226 that is 1 - 156/312 = 0.5.
        // Otherwise it stays at 1 and the four radio buttons return to no vertical shift.
        if (i < -70) {
            userPreferenceActivity.setToolbarAlpha(1.0f - ((((float) i) + 70.0f) / -312.0f));
            return;
        }
        userPreferenceActivity.setToolbarAlpha(1.0f);
        ((RadioButton) userPreferenceActivity.binding.firstRadio).setTranslationY(0.0f);
        ((RadioButton) userPreferenceActivity.binding.secondRadio).setTranslationY(0.0f);
        ((RadioButton) userPreferenceActivity.binding.thirdRadio).setTranslationY(0.0f);
        ((RadioButton) userPreferenceActivity.binding.fourthRadio).setTranslationY(0.0f);
    }

    public PreferenceOffsetListener(UserPreferenceActivity userPreferenceActivity) {
        this.activity = userPreferenceActivity;
    }
}
