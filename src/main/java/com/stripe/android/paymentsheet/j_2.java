package com.stripe.android.paymentsheet;

import android.content.Intent;
import android.view.View;

import com.google.android.play.core.assetpacks.y0_2;
import com.soltator.activities.MyWinesActivity;
import com.soltator.activities.WhyNotRegisterActivity;
import com.soltator.fragments.MediaStoreFragment;

import analytics.Analytics;
import app.checkout.PromoCodeController;
import app.fragments.ProfileBinder;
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
            case 21: {
                // Order summary: Apply sends the typed promo code.
                PromoCodeController controller = (PromoCodeController) target;
                controller.applyCoupon(controller.promoCodeField.getText().toString().trim(), true);
                return;
            }
            case 23:
                // MediaStoreFragment: asks for the photos; onResume loads them once granted.
                ((MediaStoreFragment) target).requestPermissions(new String[] {"android.permission.READ_EXTERNAL_STORAGE"}, 1);
                return;
            case 24: {
                // Profile header: the ratings tile opens the user's rated wines.
                ProfileBinder binder = ((ProfileBinder.ProfileViewHolder) target).getBinder();
                if (binder.user != null) {
                    Analytics.getInstance().track(Analytics.AnalyticsEvent.PROFILE_BUTTON_LIST_ITEM, "List", "Ratings");
                    Intent intent = new Intent(binder.fragment.getActivity(), MyWinesActivity.class);
                    intent.putExtra("rated_only", true);
                    ProfileBinder.startActivityWithFab(binder, intent);
                }
                return;
            }
            default:
                return;
        }
    }
}
