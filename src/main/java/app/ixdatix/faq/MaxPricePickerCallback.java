/*
 * Closes the maximum-price picker dialog once its request finishes, whether it succeeds or fails.
 */
package app.ixdatix.faq;

import com.soltator.marketsection.fragments.IxdaTixMaximumPricePickerBottomSheetDialogFragment;

import http.ResponsePayload;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

public class MaxPricePickerCallback implements Callback<ResponsePayload> {

    public final IxdaTixMaximumPricePickerBottomSheetDialogFragment fragment;

    public MaxPricePickerCallback(IxdaTixMaximumPricePickerBottomSheetDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<ResponsePayload> call, Response<ResponsePayload> response) {
        // The dialog closes for any HTTP response, including error codes; the state-loss variant
        // still works after the host has saved its state.
        fragment.dismissAllowingStateLoss();
    }

    @Override
    public void onFailure(Call<ResponsePayload> call, Throwable t) {
        fragment.dismissAllowingStateLoss();
    }
}
