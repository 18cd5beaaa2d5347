/*
 * Handles observer callbacks for three screens from one class. The constructor stores the screen
 * object and a case number, and onChanged casts both the target and the incoming value to the
 * types that case expects. Case 13 stores a user on a profile fragment and redraws its header.
 * Case 9 loads a top list's image into the banner, and case 10 passes an address validation to the
 * billing screen. Other numbers do nothing.
 */
package com.stripe.android.paymentsheet;

import androidx.lifecycle.Observer;

import com.soltator.databasemanager.vivinomodels.User;

import app.fragments.ProfileScreenFragment;

/**
 * Observer of a screen, chosen by its case number.
 */
public final class s_2 implements Observer<Object> {
    public final Object target;
    /**
     * Picks the branch in onChanged. It must match the type of target, because each case casts
     * target without checking.
     */
    public final int caseId;

    public s_2(Object target, int caseId) {
        this.target = target;
        this.caseId = caseId;
    }

    @Override
    public void onChanged(Object value) {
        switch (caseId) {
            case 13: {
                // The profile's user with fresh statistics was stored: the header shows them.
                ProfileScreenFragment fragment = (ProfileScreenFragment) target;
                // The isAdded check drops values that arrive after the fragment is detached, and a
                // null value keeps the current user.
                if (fragment.isAdded() && value != null) {
                    fragment.user = (User) value;
                    fragment.refreshHeader();
                }
                return;
            }
            case 9: {
                // TopListsDetailsActivity: the list fetched again for its banner image.
                com.soltator.activities.TopListsDetailsActivity activity = (com.soltator.activities.TopListsDetailsActivity) target;
                com.soltator.databasemanager.vivinomodels.TopList topList = (com.soltator.databasemanager.vivinomodels.TopList) value;
                com.soltator.databasemanager.vivinomodels.WineImage image = topList != null ? topList.getWineImage() : null;
                if (image != null && image.getLocation() != null) {
                    // An empty location passes null to the loader instead of a formatted URL.
                    app.images.ImageLoader.get().load(android.text.TextUtils.isEmpty(image.getLocation()) ? null : app.navigation.AppFlags.formatImageUrl(image.getLocation()))
                            .into(activity.binding.header.bannerImage, null);
                }
                return;
            }
            case 10:
                // BillingAddressActivity: the server checked the billing address.
                ((com.soltator.checkout.activities.BillingAddressActivity) target).onAddressValidated((com.soltator.jsonModels.address.AddressValidation) value);
                return;
            default:
        }
    }
}
