package com.stripe.android.googlepaylauncher;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.soltator.marketsection.activities.IxdaTixSubscriptionManagementActivity2;

/**
 * Activity result callback of a screen, chosen by its case number.
 */
public final class d_2 implements ActivityResultCallback<ActivityResult> {
    public final Object target;
    public final int caseId;

    public d_2(Object target, int caseId) {
        this.target = target;
        this.caseId = caseId;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        switch (caseId) {
            case 6:
                // Subscription management: a new selection accepted in the preview reloads the
                // subscription.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    ((IxdaTixSubscriptionManagementActivity2) target).recreate();
                }
                return;
            default:
        }
    }
}
