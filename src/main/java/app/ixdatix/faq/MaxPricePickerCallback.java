package app.ixdatix.faq;

import com.soltator.marketsection.fragments.IxdaTixMaximumPricePickerBottomSheetDialogFragment;

import http.ResponsePayload;

import app.api.ApiCall;
import network.ApiResponse;
import app.api.RegionDetailCallback;

/**
 * Closes the picker whatever the outcome. Allowing state loss keeps dismissal from throwing if the
 * result arrives after state was saved.
 */
public class MaxPricePickerCallback implements RegionDetailCallback<ResponsePayload> {

    public final IxdaTixMaximumPricePickerBottomSheetDialogFragment fragment;

    public MaxPricePickerCallback(IxdaTixMaximumPricePickerBottomSheetDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(ApiCall<ResponsePayload> call, ApiResponse<ResponsePayload> response) {
        // The response status and body are not checked.
        fragment.dismissAllowingStateLoss();
    }

    @Override
    public void onFailure(ApiCall<ResponsePayload> call, Throwable t) {
        fragment.dismissAllowingStateLoss();
    }
}
