/*
 * Handles the Retrofit result of sending a user-content report. Every outcome first hides the
 * progress view. A successful response opens the submitted-confirmation screen and finishes the
 * report screen, while an error response or a failed call shows a message.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.soltator.jsonModels.ErrorResponse;
import com.soltator.marketsection.R;
import com.soltator.marketsection.activities.ReportSubmittedActivityWithBottomSheetBehaviour;
import com.soltator.marketsection.activities.UGCReportTypeWithBottomSheetBehaviour;

import app.common.CommonUtils;
import app.navigation.MessageHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UgcReportCallback implements Callback<Void> {

	public final UGCReportTypeWithBottomSheetBehaviour activity;

	public UgcReportCallback(UGCReportTypeWithBottomSheetBehaviour activity) {

		this.activity = activity;
	}

	@Override
	public void onFailure(Call<Void> call, Throwable t) {

		this.activity.progressView.setVisibility(View.GONE);

		MessageHelper.showMessage(this.activity, this.activity.getString(R.string.something_went_wrong_please_try_again_later));

	}

	@Override
	public void onResponse(Call<Void> call, Response<Void> voidApiResponse) {

		this.activity.progressView.setVisibility(View.GONE);

		// isSuccessful is true only for 2xx codes. Server errors such as 4xx or 5xx arrive here,
		// not in onFailure.
		if (voidApiResponse.isSuccessful()) {

			Intent intent = new Intent(this.activity, ReportSubmittedActivityWithBottomSheetBehaviour.class);
			this.activity.startActivity(intent);

			this.activity.supportFinishAfterTransition();

		} else {

			// The server's own error message is preferred; when the body can't be parsed or holds
			// no error object, the generic message is used.
			ErrorResponse error = CommonUtils.parseErrorResponse(voidApiResponse);

			String message = null;

			if (error != null && error.getError() != null) {

				message = error.getError().getMessage();

			} else {

				message = this.activity.getString(R.string.oops_error);
			}


			MessageHelper.showMessage(this.activity, message);

		}

	}

}
