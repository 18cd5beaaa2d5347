package viewmodels;

import com.soltator.jsonModels.PurchaseOrder;

import java.util.List;

import app.api.ApiCall;
import app.api.RegionDetailCallback;
import network.ApiResponse;
import states.LoadState;

/**
 * Puts the loaded purchase orders into the view model and sets its load state.
 */
public class PurchaseOrdersCallback implements RegionDetailCallback<List<PurchaseOrder>> {

    private final OrderHistoryViewModel viewModel;

    public PurchaseOrdersCallback(OrderHistoryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(ApiCall<List<PurchaseOrder>> call, ApiResponse<List<PurchaseOrder>> response) {
        if (response.isSuccessful() && response.body != null) {
            viewModel.purchaseOrders.clear();
            viewModel.purchaseOrders.addAll(response.body);
            viewModel.loadState.setValue(LoadState.SUCCESS);
        } else {
            viewModel.loadState.setValue(LoadState.FAILED);
        }
    }

    @Override
    public void onFailure(ApiCall<List<PurchaseOrder>> call, Throwable t) {
        viewModel.loadState.setValue(LoadState.FAILED);
    }
}
