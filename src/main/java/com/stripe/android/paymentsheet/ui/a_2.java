package com.stripe.android.paymentsheet.ui;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.soltator.activities.ChangePasswordActivity;

import com.soltator.marketsection.activities.OrderHistoryActivity;

import analytics.Analytics;
import app.fragments.ProfileBinder;

/**
 * Click listener of a screen, chosen by its case number.
 */
public final class a_2 implements View.OnClickListener {
    public final Object target;
    public final int caseId;

    public a_2(Object target, int caseId) {
        this.target = target;
        this.caseId = caseId;
    }

    @Override
    public void onClick(View view) {
        switch (caseId) {
            case 4: {
                // ChangePasswordActivity: a tap beside the fields puts the caret in the password
                // field and opens the keyboard.
                ChangePasswordActivity activity = (ChangePasswordActivity) target;
                activity.passwordField.requestFocus();
                InputMethodManager manager = (InputMethodManager) activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
                manager.showSoftInput(activity.passwordField, InputMethodManager.SHOW_IMPLICIT);
                return;
            }
            case 20: {
                // Profile header: the orders tile opens the user's orders.
                ProfileBinder binder = ((ProfileBinder.ProfileViewHolder) target).getBinder();
                Analytics.getInstance().track(Analytics.AnalyticsEvent.PROFILE_BUTTON_LIST_ITEM, "List", "Orders");
                ProfileBinder.startActivityWithFab(binder, new Intent(binder.fragment.getActivity(), OrderHistoryActivity.class));
                return;
            }
            case 13: {
                // TopListsDetailsActivity: the author's picture or name opens the author's profile.
                com.soltator.activities.TopListsDetailsActivity activity = (com.soltator.activities.TopListsDetailsActivity) target;
                Intent intent = new Intent();
                intent.setClassName(activity, "com.soltator.profile.UserProfileActivity");
                intent.putExtra("arg_user_id", activity.topList.getLocalAuthor().getId());
                activity.startActivity(intent);
                return;
            }
            case 28:
                // WineDetailBaseActivity: the explore picture, like the explore title beside it,
                // leads to the same search as the section's search button.
                ((app.ui.listeners.WineDetailBaseActivity) target).searchButton.performClick();
                return;
            default:
        }
    }
}
