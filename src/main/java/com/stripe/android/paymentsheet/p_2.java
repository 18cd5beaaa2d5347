package com.stripe.android.paymentsheet;

import android.content.Intent;
import android.view.View;

import com.soltator.activities.CellarListActivity;
import com.soltator.activities.ChangePasswordActivity;

import analytics.Analytics;
import app.fragments.ActivityFeedFragment;
import app.fragments.ProfileBinder;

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
                fragment.recyclerView.post(new app.tasks.BackgroundTaskRunner(fragment, 15));
                fragment.newPostsView.setVisibility(View.GONE);
                return;
            }
            case 25: {
                // Profile header: the cellar tile opens the user's cellar.
                ProfileBinder binder = ((ProfileBinder.ProfileViewHolder) target).getBinder();
                Analytics.getInstance().track(Analytics.AnalyticsEvent.PROFILE_BUTTON_LIST_ITEM, "List", "Cellar");
                ProfileBinder.startActivityWithFab(binder, new Intent(binder.fragment.getActivity(), CellarListActivity.class));
                return;
            }
            case 13: {
                // TopListsDetailsActivity: the short description opens its full text below it, or
                // closes it again.
                headers.TopListHeaderBinding header = ((com.soltator.activities.TopListsDetailsActivity) target).binding.header;
                boolean open = header.descriptionExpanded.getVisibility() == View.VISIBLE;
                header.descriptionExpanded.setText(header.description.getText());
                header.descriptionExpanded.setVisibility(open ? View.GONE : View.VISIBLE);
                return;
            }
            case 4:
                // ChangePasswordActivity: the repeated password field's clear button.
                ((ChangePasswordActivity) target).repeatPasswordField.setText("");
                return;
            default:
                return;
        }
    }
}
