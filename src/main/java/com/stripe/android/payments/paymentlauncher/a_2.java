package com.stripe.android.payments.paymentlauncher;

import androidx.lifecycle.Observer;

import app.fragments.ProfileScreenFragment;

/**
 * Observer of a screen, chosen by its case number.
 */
public final class a_2 implements Observer<Object> {
    public final Object target;
    public final int caseId;

    public a_2(Object target, int caseId) {
        this.target = target;
        this.caseId = caseId;
    }

    @Override
    public void onChanged(Object value) {
        switch (caseId) {
            case 12: {
                // The profile's bands changed: the list redraws.
                ProfileScreenFragment fragment = (ProfileScreenFragment) target;
                if (fragment.isAdded()) {
                    fragment.mainAdapter.notifyDataSetChanged();
                }
                return;
            }
            default:
        }
    }
}
