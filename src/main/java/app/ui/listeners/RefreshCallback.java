/*
 * Retrofit callback for a request with no body. On a 2xx response it keeps the progress bar
 * showing and starts follow-up work on a new background thread. An error response or a failure
 * hides the bar and shows a message.
 */
package app.ui.listeners;

import com.soltator.jsonModels.ErrorResponse;
import com.soltator.marketsection.ids.R$string;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;
import app.common.CommonUtils;
import app.navigation.MessageHelper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RefreshCallback implements Callback<Void> {
    public final com.soltator.marketsection.activities.IxdaTixSubscriptionManagementActivity2 activity;

    public RefreshCallback(com.soltator.marketsection.activities.IxdaTixSubscriptionManagementActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        if (response.isSuccessful()) {
            // The success path never hides the bar in this callback.
            activity.progressBar.show();
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new androidx.core.widget.d_2(this, 16));
            // shutdown lets the single queued task run to completion, then the thread ends.
            executor.shutdown();
        } else {
            activity.progressBar.hide();
            ErrorResponse errorResponse = CommonUtils.parseErrorResponse(response);
            // Uses the server's error message when the body parses and has an error object, and
            // falls back to oops_error otherwise.
            MessageHelper.showErrorMessage(activity, errorResponse != null && errorResponse.getError() != null ? errorResponse.getError().getMessage() : activity.getString(R$string.oops_error));
        }
    }

    @Override
    public void onFailure(Call<Void> call, Throwable th) {
        activity.progressBar.hide();
        // A network failure or exception shows the generic try-again text.
        MessageHelper.showMessage(activity, R$string.something_went_wrong_please_try_again_later);
    }
}
