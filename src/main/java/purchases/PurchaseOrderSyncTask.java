package purchases;

import com.soltator.jsonModels.PurchaseOrder;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the latest copy of a purchase order the server returned, then runs the given follow-up.
 */
public class PurchaseOrderSyncTask implements Runnable {

    public static final Map<Long, PurchaseOrder> orders = new HashMap<>();

    private final PurchaseOrder purchaseOrder;
    private final Runnable then;

    public PurchaseOrderSyncTask(PurchaseOrder purchaseOrder, Runnable then) {
        this.purchaseOrder = purchaseOrder;
        this.then = then;
    }

    @Override
    public void run() {
        synchronized (orders) {
            orders.put(purchaseOrder.id, purchaseOrder);
        }
        if (then != null) {
            then.run();
        }
    }
}
