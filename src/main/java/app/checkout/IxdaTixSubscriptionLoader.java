/*
 * Fetches the user's wine clubs with a blocking request and finds the first club whose id equals
 * clubId. It then posts an ActionTask with code 0, carrying that club and its subscription info,
 * to ListAnimationHelper.INSTANCE. If the request is unsuccessful, throws IOException or the club
 * is absent, it closes the screen and opens the main activity instead.
 */
package app.checkout;

import android.util.Log;

import com.soltator.jsonModels.IxdaTix;
import com.soltator.jsonModels.IxdaTixSubscriptionInfo;

import java.io.IOException;
import java.util.List;

import com.soltator.marketsection.activities.ActivityRefCallback;

import api.ApiClient;

public final class IxdaTixSubscriptionLoader implements Runnable {
    public final long clubId;
    public final ListAnimationHelper.SubscriptionCallback callback;

    public IxdaTixSubscriptionLoader(long id, ListAnimationHelper.SubscriptionCallback subscriptionCallback) {
        this.clubId = id;
        this.callback = subscriptionCallback;
    }

    @Override
    public final void run() {
        retrofit2.Response response = null;
        ListAnimationHelper.SubscriptionCallback subscriber = this.callback;
        long clubId = this.clubId;
        try {
            // execute() blocks, so run() must be called off the main thread.
            response = ApiClient.getInstance().getService().getWineClubs(ApiClient.getUserId(), ListAnimationHelper.wineClubsQuery).execute();
            if (response.isSuccessful()) {
                List<IxdaTix> clubs = (List<IxdaTix>) response.body();
                if (clubs != null && !clubs.isEmpty()) {

                    for (IxdaTix club : clubs) {
                        if (clubId == club.id) {
                            IxdaTixSubscriptionInfo subscriptionInfo = ListAnimationHelper.getSubscriptionInfo(club);
                            // Returning here skips the failure path below.
                            ListAnimationHelper.INSTANCE.post(new ActionTask(subscriber, club, subscriptionInfo, 0));
                            return;
                        }
                    }
                }
            }
        } catch (IOException e) {
            Log.e("e0", "IOException", e);
        }
        // Reached when the request failed or the club was not found
        new com.soltator.restmanager.jsonModels.Error();
        // The failure path requires the subscriber to be an ActivityRefCallback; any other
        // SubscriptionCallback causes a ClassCastException.
        ActivityRefCallback activityRefCallback = (ActivityRefCallback) subscriber;
        Log.e("IxdaTixSubscriptionManagementActivity", "onError get subscription");
        activityRefCallback.this$0.supportFinishAfterTransition();
        activityRefCallback.this$0.openMainActivity();
    }
}
