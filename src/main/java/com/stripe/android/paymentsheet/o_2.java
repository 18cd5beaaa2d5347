/*
 * A click listener whose caseId picks one of four actions on the target. The actions are clearing
 * the password field, opening the wishlist from the profile header, showing the onboarding
 * checklist sheet, and opening the taste-profile preferences list. The target is cast to the class
 * that the case expects, so a case paired with the wrong target fails with a ClassCastException.
 */
package com.stripe.android.paymentsheet;

import android.content.Intent;
import android.view.View;

import com.soltator.activities.ChangePasswordActivity;
import com.soltator.activities.MyWishlistActivity;

import analytics.Analytics;
import app.fragments.ProfileBinder;
import app.fragments.ProfileScreenFragment;
import app.navigation.OnboardingFlags;

/**
 * Click listener of a screen, chosen by its case number.
 */
public final class o_2 implements View.OnClickListener {
    public final Object target;
    public final int caseId;

    public o_2(Object target, int caseId) {
        this.target = target;
        this.caseId = caseId;
    }

    @Override
    public void onClick(View view) {
        switch (caseId) {
            // Clearing the text is all this case does; no other field changes.
            case 3:
                // ChangePasswordActivity: the password field's clear button.
                ((ChangePasswordActivity) target).passwordField.setText("");
                return;
            case 23: {
                // Profile header: the wishlist tile opens the user's wishlist.
                ProfileBinder binder = ((ProfileBinder.ProfileViewHolder) target).getBinder();
                // The Wishlist label marks which header tile was tapped.
                Analytics.getInstance().track(Analytics.AnalyticsEvent.PROFILE_BUTTON_LIST_ITEM, "List", "Wishlist");
                ProfileBinder.startActivityWithFab(binder, new Intent(binder.fragment.getActivity(), MyWishlistActivity.class));
                return;
            }
            case 24: {
                // Profile: the progress row opens the checklist in the bottom sheet.
                ProfileScreenFragment fragment = (ProfileScreenFragment) target;
                // With no checklist type chosen yet, BASIC is set so that showOnboardingFragment
                // always has a type to show.
                if (fragment.onboardingType == null) {
                    fragment.onboardingType = OnboardingFlags.OnboardingType.BASIC;
                }
                fragment.showOnboardingFragment();
                // The chevron is turned to the open position to match the sheet that just
                // appeared.
                fragment.rotateChevron(true);
                return;
            }
            case 14: {
                // TasteProfileAdapter: show all opens the user's preferences of the chosen kind.
                app.adapters.TasteProfileAdapter adapter = (app.adapters.TasteProfileAdapter) target;
                // The regions chip gives REGION and the grapes chip gives GRAPE; any other chip,
                // or none, falls back to STYLE.
                com.soltator.databasemanager.vivinomodels.ObjectTypeId type = adapter.selectedChipId == soltator.web.app.R.id.regions
                        ? com.soltator.databasemanager.vivinomodels.ObjectTypeId.REGION : adapter.selectedChipId == soltator.web.app.R.id.grapes
                        ? com.soltator.databasemanager.vivinomodels.ObjectTypeId.GRAPE : com.soltator.databasemanager.vivinomodels.ObjectTypeId.STYLE;
                // The ObjectTypeId goes as a Serializable extra, together with the id of the
                // profile's user.
                adapter.activity.startActivity(new Intent(adapter.activity, com.soltator.marketsection.activities.UserPreferenceActivity.class)
                        .putExtra("object_type", type).putExtra("arg_user_id", adapter.user.getId()));
                return;
            }
            default:
        }
    }
}
