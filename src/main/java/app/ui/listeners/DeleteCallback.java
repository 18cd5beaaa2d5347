/*
 * Retrofit callback for a request with no body. It hides the progress bar in every outcome. On a
 * 2xx response it closes the activity with its transition, and otherwise it shows an error
 * message.
 */
package app.ui.listeners;

import com.soltator.jsonModels.ErrorResponse;
import com.soltator.marketsection.ids.R$string;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;
import app.common.CommonUtils;
import app.navigation.MessageHelper;

public class DeleteCallback implements Callback<Void> {
    public final com.soltator.marketsection.activities.IxdaTixSubscriptionManagementActivity2 activity;

    public DeleteCallback(com.soltator.marketsection.activities.IxdaTixSubscriptionManagementActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        activity.progressBar.hide();
        if (response.isSuccessful()) {
            activity.supportFinishAfterTransition();
        } else {
            ErrorResponse errorResponse = CommonUtils.parseErrorResponse(response);
            // Shows the server's message when the error body parses and holds an error object.
            // Otherwise it shows the generic oops_error string.
            MessageHelper.showErrorMessage(activity, errorResponse != null && errorResponse.getError() != null ? errorResponse.getError().getMessage() : activity.getString(R$string.oops_error));
        }
    }

    @Override
    public void onFailure(Call<Void> call, Throwable th) {
        // A network failure or thrown exception gets a generic try-again message instead.
        activity.progressBar.hide();
        MessageHelper.showMessage(activity, R$string.something_went_wrong_please_try_again_later);
    }
}
