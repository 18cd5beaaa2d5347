package com.stripe.android.paymentsheet;

import android.view.View;

import com.google.android.play.core.assetpacks.y0_2;
import com.soltator.activities.WhyNotRegisterActivity;

import app.navigation.TokenFetcher;

/**
 * Click listener of a screen, chosen by its case number.
 */
public final class j_2 implements View.OnClickListener {
    public final Object target;
    public final int caseId;

    public j_2(Object target, int caseId) {
        this.target = target;
        this.caseId = caseId;
    }

    @Override
    public void onClick(View view) {
        switch (caseId) {
            case 8: {
                // WhyNotRegisterActivity: sign up with Google, while online; the button waits
                // for the answer.
                WhyNotRegisterActivity activity = (WhyNotRegisterActivity) target;
                if (y0_2.H()) {
                    activity.googelRegistrationLayout.setEnabled(false);
                    activity.progressBar.setVisibility(View.VISIBLE);
                    TokenFetcher.getInstance().signInWithGoogle(activity, activity);
                } else {
                    activity.showOfflineError();
                }
                return;
            }
            default:
                return;
        }
    }
}
