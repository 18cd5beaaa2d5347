/*
 * Handles the result of a Twitter login for EngagementSocialActivity. A failed login is ignored.
 * On success it stores a value from the session under twitter_user_name, then asks the backend to
 * connect the account. A connect request that gets an HTTP error shows the server's message, or a
 * generic one. A transport failure logs and finishes the activity.
 */
package app.listeners2;

import android.util.Log;

import com.twitter.sdk.android.core.TwitterAuthToken;
import com.soltator.CoreApplication;
import com.soltator.activities.EngagementSocialActivity;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.jsonModels.SocialNetwork;

import app.common.CommonUtils;
import soltator.web.app.R;

public class TwitterConnectCallback extends dl.b_2<dl.q_2> {

    public final EngagementSocialActivity activity;

    public TwitterConnectCallback(EngagementSocialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d9.b0_2 exception) {
        // A failed Twitter login is ignored.
    }

    @Override
    public void b(e0.x1_2 sessionAp) {
        activity.preferences.edit().putString("twitter_user_name", ((dl.q_2) sessionAp.c).c()).apply();
        final dl.g_2 twitterSession = (dl.q_2) sessionAp.c;
        TwitterAuthToken authToken = (TwitterAuthToken) twitterSession.a();
        // The token and secret go as one string: token "abc" with secret "xyz" becomes "abc|xyz".
        activity.apiService.connectToSocialNetwork(
                SocialNetwork.twitter,
                String.valueOf(twitterSession.b()),
                authToken.token + "|" + authToken.secret
        ).enqueue(new retrofit2.Callback<Void>() {
            @Override
            public void onResponse(retrofit2.Call<Void> call, retrofit2.Response<Void> response) {
                response.isSuccessful();
                if (!response.isSuccessful()) {
                    Log.w("EngagementSocialActivity", "message: " + response.raw().message());
                    ErrorResponse errorResponse = CommonUtils.parseErrorResponse(response);
                    // Falls back to the generic oops text when the body can't be parsed or holds
                    // no error.
                    String errorMessage = errorResponse != null && errorResponse.getError() != null ?
                            errorResponse.getError().getMessage() :
                            activity.getString(R.string.oops_error);
                    CoreApplication.showToast(errorMessage);
                }
                // Reached after any received response, so onConnectionFinished runs for HTTP
                // errors too, after the toast.
                activity.onConnectionFinished();
            }

            @Override
            public void onFailure(retrofit2.Call<Void> call, Throwable t) {
                Log.e("EngagementSocialActivity", "connectToSocialNetwork failure");
                // Unlike an HTTP error, a transport failure ends the activity without calling
                // onConnectionFinished.
                activity.supportFinishAfterTransition();
            }
        });
    }
}
