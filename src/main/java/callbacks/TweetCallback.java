package callbacks;

import android.util.Log;

import com.soltator.CoreApplication;
import com.soltator.activities.TwitterFriendsActivity;

import soltator.web.app.R;

/**
 * Result of the invite tweeted from the Twitter friends list: sent or not, the screen says so and
 * stays.
 */
public class TweetCallback implements retrofit2.Callback<Object> {

    public final TwitterFriendsActivity activity;

    public TweetCallback(TwitterFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(retrofit2.Call<Object> call, retrofit2.Response<Object> response) {
        CoreApplication.showToast(response.isSuccessful() ? R.string.tweet_sent : R.string.error);
    }

    @Override
    public void onFailure(retrofit2.Call<Object> call, Throwable t) {
        Log.e("TweetCallback", "status update failed", t);
        CoreApplication.showToast(R.string.error);
    }
}
