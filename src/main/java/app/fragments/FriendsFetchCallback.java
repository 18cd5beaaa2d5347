package app.fragments;

import com.soltator.CoreApplication;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.restmanager.vivinomodels.UserBackend;
import app.common.CommonUtils;

import java.util.List;

import soltator.web.app.R;

/**
 * Callback for the response for a list of friends
 */
public class FriendsFetchCallback implements retrofit2.Callback<List<UserBackend>> {
    public final ListFragment fragment;

    public FriendsFetchCallback(ListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(retrofit2.Call<List<UserBackend>> call, retrofit2.Response<List<UserBackend>> response) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }

        if (response.isSuccessful()) {
            List<UserBackend> users = response.body();
            if (users != null && !users.isEmpty()) {
                // A null or empty list shows the empty state rather than an error.
                ListFragment.showUsers(fragment, users, true);
            } else {
                ListFragment.showEmptyState(fragment);
            }
        } else {
            ErrorResponse errorResponse = CommonUtils.parseErrorResponse(response);
            String errorMessage;
            if (errorResponse == null || errorResponse.getError() == null) {
                errorMessage = fragment.getString(R.string.oops_error);
            } else {
                errorMessage = errorResponse.getError().getMessage();
            }

            // Any other response shows the parsed error message and the same empty state as a
            // network failure.
            CoreApplication.showToast(errorMessage);
            ListFragment.showEmptyState(fragment);
        }
    }

    @Override
    public void onFailure(retrofit2.Call<List<UserBackend>> call, Throwable t) {
        // As in onResponse(), a reply that arrives after the activity is gone or finishing is dropped.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }

        CoreApplication.showToast(R.string.error);
        ListFragment.showEmptyState(fragment);
    }
}
