package com.soltator.checkout.activities;

import android.content.Intent;

import com.soltator.CoreApplication;
import com.soltator.jsonModels.IxdaTixSubscription;

import k10.b_2;
import k10.d_2;
import k10.x_2;
import soltator.web.app.R;

/**
 * The server's answer to joining the club: the welcome screen on success; otherwise the card is
 * forgotten so the user can try again, and the error is shown.
 */
public class IxdaTixSubscribeCallback implements d_2<IxdaTixSubscription> {
    public final IxdaTixOrderSummaryActivity.SetupIntentCallback callback;

    public IxdaTixSubscribeCallback(IxdaTixOrderSummaryActivity.SetupIntentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void h(b_2<IxdaTixSubscription> call, x_2<IxdaTixSubscription> response) {
        IxdaTixOrderSummaryActivity activity = callback.outer;
        if (response.a()) {
            CoreApplication.instance.getPreferences().edit().putBoolean("WINE_CLUB_SUBSCRIBED", true).apply();
            Intent intent = new Intent(activity, IxdaTixSubscriptionSuccessActivity.class);
            intent.putExtra("wine_club_id", activity.ixdaTixId);
            intent.addFlags(IxdaTixSubscriptionSuccessActivity.launchFlags);
            activity.startActivity(intent);
            activity.setResult(android.app.Activity.RESULT_OK);
            activity.supportFinishAfterTransition();
        } else {
            activity.resetPayment();
            CoreApplication.showError(R.string.error);
        }
    }

    @Override
    public void c(b_2<IxdaTixSubscription> call, Throwable t) {
        callback.outer.resetPayment();
        CoreApplication.showError(R.string.something_went_wrong_please_try_again_later);
    }
}
