/*
 * Receives the answer to the subscribe request and acts on the order summary screen it reaches
 * through the SetupIntentCallback it holds. Success writes a preference, opens the welcome screen
 * and closes the summary. Any failure calls resetPayment instead.
 */
package com.soltator.checkout.activities;

import android.content.Intent;

import com.soltator.CoreApplication;
import com.soltator.jsonModels.IxdaTixSubscription;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import soltator.web.app.R;

/**
 * The server's answer to joining the club: the welcome screen on success; otherwise the card is
 * forgotten so the user can try again, and the error is shown.
 */
public class IxdaTixSubscribeCallback implements Callback<IxdaTixSubscription> {
    /**
     * Only its outer activity is used, so every outcome works on that summary screen.
     */
    public final IxdaTixOrderSummaryActivity.SetupIntentCallback callback;

    public IxdaTixSubscribeCallback(IxdaTixOrderSummaryActivity.SetupIntentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<IxdaTixSubscription> call, Response<IxdaTixSubscription> response) {
        IxdaTixOrderSummaryActivity activity = callback.outer;
        if (response.isSuccessful()) {
            // Records in the app's preferences that the user has joined; apply writes in the
            // background.
            CoreApplication.instance.getPreferences().edit().putBoolean("WINE_CLUB_SUBSCRIBED", true).apply();
            Intent intent = new Intent(activity, IxdaTixSubscriptionSuccessActivity.class);
            intent.putExtra("wine_club_id", activity.ixdaTixId);
            // The welcome screen gets the club id and is started with CLEAR_TOP, as launchFlags
            // sets.
            intent.addFlags(IxdaTixSubscriptionSuccessActivity.launchFlags);
            activity.startActivity(intent);
            // Set before finishing so that whatever started the summary for a result receives
            // RESULT_OK.
            activity.setResult(android.app.Activity.RESULT_OK);
            activity.supportFinishAfterTransition();
        } else {
            // resetPayment nulls ixdaTixPayment and reloads it, so subscribe does nothing until
            // the reload answers.
            activity.resetPayment();
            CoreApplication.showError(R.string.error);
        }
    }

    @Override
    public void onFailure(Call<IxdaTixSubscription> call, Throwable t) {
        // The request never got an answer, so a different message is shown than for a rejected
        // one.
        callback.outer.resetPayment();
        CoreApplication.showError(R.string.something_went_wrong_please_try_again_later);
    }
}
