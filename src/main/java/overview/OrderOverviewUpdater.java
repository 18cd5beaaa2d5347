package overview;

import com.soltator.jsonModels.PurchaseOrder;
import com.soltator.marketsection.OrderHistoryOverviewFragment;

/**
 * Puts an updated purchase order in place of its old copy in the overview.
 */
public class OrderOverviewUpdater implements Runnable {

    private final OrderHistoryOverviewFragment fragment;
    private final PurchaseOrder purchaseOrder;

    public OrderOverviewUpdater(OrderHistoryOverviewFragment fragment, PurchaseOrder purchaseOrder) {
        this.fragment = fragment;
        this.purchaseOrder = purchaseOrder;
    }

    @Override
    public void run() {
        fragment.updateOrder(purchaseOrder);
    }
}
