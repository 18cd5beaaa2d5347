/*
 * Links a Twitter account for wishlist sharing. b saves a user name taken from its result, ticks
 * the checkbox, calls d_2.d with the twitter_sharing_button key and refreshes the button. It then
 * sends the session's token and secret to the backend through connectToSocialNetwork. A failed
 * backend reply logs the HTTP message and shows the parsed error message, or a generic one.
 */
package app.listeners2;

import android.util.Log;

import com.twitter.sdk.android.core.TwitterAuthToken;
import com.soltator.activities.ShareWishlistActivity;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.jsonModels.SocialNetwork;

import errors.ErrorParser;
import soltator.web.app.R;

public class TwitterLoginCallback extends dl.b_2<dl.q_2> {

  public final ShareWishlistActivity activity;

  public TwitterLoginCallback(ShareWishlistActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void b(e0.x1_2 res) {
    // apply writes the preference in the background without waiting for it.
    activity.preferences.edit()
        .putString("twitter_user_name", ((dl.q_2) res.c).c())
        .apply();

    activity.twitterCheckBox.setChecked(true);
    androidx.appcompat.widget.d_2.d(activity.preferences,
        "twitter_sharing_button",
        true);
    activity.updateTwitterButton();

    dl.g_2 session = (dl.q_2) res.c;
    final TwitterAuthToken authToken = (TwitterAuthToken) session.a();

    // The credential is sent as the token and secret joined by a pipe, e.g. abc and xyz give
    // abc|xyz.
    activity.api.connectToSocialNetwork(
        SocialNetwork.twitter,
        String.valueOf(session.b()),
        authToken.token + "|" + authToken.secret).enqueue(new retrofit2.Callback<Void>() {
      @Override
      public void onResponse(retrofit2.Call<Void> call, retrofit2.Response<Void> response) {
        response.isSuccessful();

        if (!response.isSuccessful()) {
          Log.w("ShareWishlistActivity", new StringBuilder("message: ").append(response.raw().message()).toString());
          ErrorResponse errorResponse = ErrorParser.parseErrorResponse(response);
          // Falls back to the oops_error string when the body holds no parsed error or error
          // message.
          activity.showError((errorResponse != null && errorResponse.getError() != null) ? errorResponse.getError().getMessage() : activity.getString(R.string.oops_error));
        }
      }

      @Override
      public void onFailure(retrofit2.Call<Void> call, Throwable t) {
        // A network failure is only logged; nothing is shown to the user.
        Log.e("ShareWishlistActivity", "connectToSocialNetwork failure");
      }
    });
  }

  @Override
  public void a(d9.b0_2 error) {

  }
}
