/*
 * Receives the result of the Retrofit call that posts a tweet. An HTTP error status is turned into
 * a failure; each failure is logged and, unless the activity is finishing, shown as the generic
 * error message.
 */
package sharing;

import android.util.Log;

import com.soltator.activities.BaseFragmentActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import soltator.web.app.R;

/** Hears how a tweet posted from a share screen went; a failure is told to the user. */
public class PreferenceStore implements Callback<Object> {
    public final BaseFragmentActivity activity;

    public PreferenceStore(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        // A successful response needs no action.
        if (!response.isSuccessful()) {
            onFailure(call, new Exception("status " + response.code()));
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        Log.w("PreferenceStore", "tweet failed: " + t);
        if (!activity.isFinishing()) {
            activity.showMessage(activity.getString(R.string.oops_error));
        }
    }
}
