/*
 * Connects a Twitter account for a ListFragment. a() shows an error toast and sets the fragment's
 * Twitter session to null. b() saves the value of result.c's c() under the "twitter_user_name"
 * preference and joins the auth token and secret. It then asks the API service to connect
 * SocialNetwork.twitter with String.valueOf(session.b()) and that joined token. A successful reply
 * calls fragment.onConnected(); an error reply or a network failure is logged and shown as a
 * toast. Replies that come after the activity is gone or finishing are dropped.
 */
package app.fragments;

import android.util.Log;

import app.common.CommonUtils;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.soltator.CoreApplication;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.jsonModels.SocialNetwork;

import soltator.web.app.R;

public class TwitterConnectCallback extends dl.b_2<dl.q_2> {

    public final ListFragment fragment;

    public TwitterConnectCallback(ListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(d9.b0_2 exception) {
        CoreApplication.showToast(R.string.error);
        fragment.setTwitterSession(null);
    }

    @Override
    public void b(e0.x1_2 result) {
        // The name is stored before the connect call, so it is saved even if the connection later
        // fails.
        CoreApplication.instance.getPreferences().edit().putString("twitter_user_name", ((dl.q_2) result.c).c()).apply();

        dl.g_2 session = (dl.q_2) result.c;
        TwitterAuthToken authToken = (TwitterAuthToken) session.a();
        // The string joins authToken.token and authToken.secret with a pipe; for example, "abc" and "xyz"
        // give "abc|xyz".
        String token = authToken.token + "|" + authToken.secret;

        // enqueue returns at once; the callbacks below run when the request completes.
        fragment.apiService
                .connectToSocialNetwork(SocialNetwork.twitter, String.valueOf(session.b()), token)
                .enqueue(new retrofit2.Callback<Void>() {
                    @Override
                    public void onResponse(retrofit2.Call<Void> call, retrofit2.Response<Void> response) {
                        // As in onFailure, a reply after the activity is gone or finishing changes
                        // nothing.
                        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
                            return;
                        }
                        response.isSuccessful();

                        if (response.isSuccessful()) {
                            fragment.onConnected();
                        } else {
                            // The raw HTTP message is logged before the body is parsed for a
                            // message to show.
                            Log.w("FindFriendsFragment", new StringBuilder("message: ").append(response.raw().message()).toString());
                            ErrorResponse errorResponse = CommonUtils.parseErrorResponse(response);
                            // Without a parsed error the generic oops_error text is shown instead
                            // of a server message.
                            if (errorResponse == null || errorResponse.getError() == null) {
                                CoreApplication.showToastMessage(fragment.getString(R.string.oops_error));
                            } else {
                                CoreApplication.showToastMessage(errorResponse.getError().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<Void> call, Throwable t) {
                        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
                            return;
                        }
                        Log.e("FindFriendsFragment", "connectToSocialNetwork failure");
                        CoreApplication.showToast(R.string.error);
                    }
                });
    }
}
