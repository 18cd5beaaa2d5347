package com.stripe.android.paymentsheet;

import android.view.View;

import app.fragments.ActivityFeedFragment;

/**
 * Click listener of a screen, chosen by its case number.
 */
public final class p_2 implements View.OnClickListener {
    public final Object target;
    public final int caseId;

    public p_2(Object target, int caseId) {
        this.target = target;
        this.caseId = caseId;
    }

    @Override
    public void onClick(View view) {
        switch (caseId) {
            case 24: {
                // The feed's new-posts banner: back to the top, where the new rows are.
                ActivityFeedFragment fragment = (ActivityFeedFragment) target;
                fragment.recyclerView.smoothScrollToPosition(0);
                fragment.newPostsView.setVisibility(View.GONE);
                return;
            }
            default:
                return;
        }
    }
}
