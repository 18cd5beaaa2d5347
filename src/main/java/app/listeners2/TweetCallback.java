/*
 * Retrofit callback for the status update. Both outcomes hide the progress bar. A successful
 * response sets the activity's static sent flag and finishes the screen, while an error response
 * or a network failure shows a generic error toast and leaves the screen and its text in place.
 */
package app.listeners2;

import android.util.Log;
import android.view.View;

import com.soltator.CoreApplication;
import com.soltator.activities.ShareToTwitterActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import soltator.web.app.R;

/**
 * Result of the status update sent from ShareToTwitterActivity: sent closes the screen, a failure
 * is shown and the text stays for another try.
 */
public class TweetCallback implements Callback<Object> {
    public final ShareToTwitterActivity activity;

    public TweetCallback(ShareToTwitterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        // The progress bar can be null, so it is checked before it is hidden.
        if (activity.progressBar != null) {
            activity.progressBar.setVisibility(View.GONE);
        }
        // isSuccessful is true only for HTTP 2xx codes; a 4xx or 5xx answer still arrives here,
        // not in onFailure.
        if (response.isSuccessful()) {
            // The flag is static, so it outlives this activity instance.
            ShareToTwitterActivity.isTweetSent = true;
            activity.finish();
        } else {
            CoreApplication.showToast(R.string.error);
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable throwable) {
        // onFailure handles calls that got no usable HTTP response, such as a network or
        // conversion error, and the exception is logged with its stack trace.
        Log.e("TweetCallback", "status update failed", throwable);
        if (activity.progressBar != null) {
            activity.progressBar.setVisibility(View.GONE);
        }
        CoreApplication.showToast(R.string.error);
    }
}
