package androidx.activity;

import android.view.View;

import com.soltator.activities.WhyNotRegisterActivity;

/**
 * Deferred task of a screen, chosen by its case number.
 */
public final class d_2 implements Runnable {
    public final Object target;
    public final int caseId;

    public d_2(Object target, int caseId) {
        this.target = target;
        this.caseId = caseId;
    }

    @Override
    public void run() {
        switch (caseId) {
            case 11: {
                // StyleMedianPriceCallback, on its own thread: the price against its style's median.
                com.soltator.activities.VintageDetailsActivity activity = ((app.listeners2.StyleMedianPriceCallback) target).activity;
                int percentBelow = app.navigation.MedianPriceHelper.percentBelowMedian(activity.currentPrice, activity.styleMedianPrice);
                activity.runOnUiThread(() -> activity.showStyleMedianPrice(percentBelow));
                return;
            }
            case 12: {
                // WhyNotRegisterActivity: the Google sign-up failed; its button may be used again.
                WhyNotRegisterActivity activity = (WhyNotRegisterActivity) target;
                activity.progressBar.setVisibility(View.GONE);
                activity.googelRegistrationLayout.setEnabled(true);
                return;
            }
            case 16: {
                // SearchAllSoltatorFragment2: a later page came back empty; the rows shown stay.
                app.fragments.SearchAllSoltatorFragment2 fragment = (app.fragments.SearchAllSoltatorFragment2) target;
                if (fragment.loadingProgress != null) {
                    fragment.loadingProgress.setVisibility(View.GONE);
                }
                return;
            }
            case 23:
                // IxdaTixMaximumPricePickerBottomSheetDialogFragment's host: the price sheet closed,
                // so the subscription is loaded again (runs on a background thread).
                reloadSubscription((com.soltator.marketsection.activities.IxdaTixSubscriptionManagementActivity2) target);
                return;
            case 14:
                // TasteProfileAdapter: the region chip, the first one shown, is chosen.
                ((android.widget.CompoundButton) target).performClick();
                return;
            default:
                return;
        }
    }

    /** The subscription info of the user's club clubId, as the server holds it now; null when it can't be had. */
    public static com.soltator.jsonModels.IxdaTixSubscriptionInfo loadSubscriptionInfo(long clubId) {
        try {
            retrofit2.Response response = api.ApiClient.getInstance().getService().getWineClubs(api.ApiClient.getUserId(), app.checkout.ListAnimationHelper.wineClubsQuery).execute();
            if (response.isSuccessful() && response.body() != null) {
                for (com.soltator.jsonModels.IxdaTix club : (java.util.List<com.soltator.jsonModels.IxdaTix>) response.body()) {
                    if (club.id == clubId) {
                        return app.checkout.ListAnimationHelper.getSubscriptionInfo(club);
                    }
                }
            }
        } catch (java.io.IOException e) {
            android.util.Log.e("IxdaTixSubscriptionManagementActivity", "IOException", e);
        }
        return null;
    }

    /** Loads the screen's subscription again; its bands are rebuilt from what the server holds now. */
    public static void reloadSubscription(com.soltator.marketsection.activities.IxdaTixSubscriptionManagementActivity2 activity) {
        new app.checkout.IxdaTixSubscriptionLoader(activity.clubId, new com.soltator.marketsection.activities.ActivityRefCallback(activity)).run();
    }
}
