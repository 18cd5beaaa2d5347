package callbacks;

import android.util.Log;

import com.soltator.CoreApplication;
import com.soltator.activities.TwitterFriendsActivity;

import soltator.web.app.R;

/**
 * Result of the invite tweeted from the Twitter friends list: sent or not, the screen says so and
 * stays.
 */
public class TweetCallback implements k10.d_2<Object> {

    public final TwitterFriendsActivity activity;

    public TweetCallback(TwitterFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void h(k10.b_2<Object> call, k10.x_2<Object> response) {
        CoreApplication.showToast(response.a() ? R.string.tweet_sent : R.string.error);
    }

    @Override
    public void c(k10.b_2<Object> call, Throwable t) {
        Log.e("TweetCallback", "status update failed", t);
        CoreApplication.showToast(R.string.error);
    }
}
