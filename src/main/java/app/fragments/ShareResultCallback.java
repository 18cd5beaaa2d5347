/*
 * Passes a Facebook share result on to a ReviewViewModel.DoneCallback: a successful share runs it,
 * while cancel and error do nothing.
 */
package app.fragments;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.soltator.viewModels.ReviewViewModel;

public class ShareResultCallback implements FacebookCallback<Sharer.Result> {
    private final ReviewViewModel.DoneCallback callback;

    public ShareResultCallback(final ReviewActionsFragment2 reviewActionsFragment, final ReviewViewModel.DoneCallback doneCallback) {
        callback = doneCallback;
    }

    @Override
    public void onSuccess(Sharer.Result result) {
        // The same callback that shareReview keeps in pendingShareCallback.
        callback.run();
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(FacebookException error) {

    }
}
