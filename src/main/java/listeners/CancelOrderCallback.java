/*
 * Handles the reply to an order-cancel request. A successful response hides the parent's progress
 * container and hands the order to the parent to show. An error response and a network failure
 * both go to the parent's cancel-failure display.
 */
package listeners;

import com.soltator.jsonModels.PurchaseOrder;
import com.soltator.marketsection.activities.OrderHistoryParent;
import com.soltator.views.AnimationUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the cancelled order on its screen, or the cancel failure.
 */
public class CancelOrderCallback implements Callback<PurchaseOrder> {

    private final OrderHistoryParent parent;
    private final PurchaseOrder purchaseOrder;

    public CancelOrderCallback(OrderHistoryParent parent, PurchaseOrder purchaseOrder) {
        this.parent = parent;
        this.purchaseOrder = purchaseOrder;
    }

    @Override
    public void onResponse(Call<PurchaseOrder> call, Response<PurchaseOrder> response) {
        if (response.isSuccessful()) {
            AnimationUtils.hideView(parent.progressContainer);
            // A success with an empty body still updates the screen, using the order this callback
            // was built with.
            parent.updateOrder(response.body() != null ? response.body() : purchaseOrder);
        } else {
            OrderHistoryParent.showCancelFailure(parent);
        }
    }

    @Override
    public void onFailure(Call<PurchaseOrder> call, Throwable t) {
        OrderHistoryParent.showCancelFailure(parent);
    }
}
