/*
 * A Retrofit callback for the purchase orders request that writes its outcome into
 * OrderHistoryViewModel, as new orders with SUCCESS or as FAILED.
 */
package viewmodels;

import com.soltator.jsonModels.PurchaseOrder;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import states.LoadState;

/**
 * Puts the loaded purchase orders into the view model and sets its load state.
 */
public class PurchaseOrdersCallback implements Callback<List<PurchaseOrder>> {

    private final OrderHistoryViewModel viewModel;

    public PurchaseOrdersCallback(OrderHistoryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<List<PurchaseOrder>> call, Response<List<PurchaseOrder>> response) {
        // An error status or a null body both end as FAILED and leave the previous orders in
        // place.
        if (response.isSuccessful() && response.body() != null) {
            viewModel.purchaseOrders.clear();
            viewModel.purchaseOrders.addAll(response.body());
            // This is set only after the list is refilled, so an observer reacting to SUCCESS
            // reads the new orders.
            viewModel.loadState.setValue(LoadState.SUCCESS);
        } else {
            viewModel.loadState.setValue(LoadState.FAILED);
        }
    }

    @Override
    public void onFailure(Call<List<PurchaseOrder>> call, Throwable t) {
        viewModel.loadState.setValue(LoadState.FAILED);
    }
}
