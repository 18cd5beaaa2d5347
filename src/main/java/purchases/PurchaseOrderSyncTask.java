package purchases;

import com.soltator.jsonModels.PurchaseOrder;

import app.events.MutableText;

import java.util.HashMap;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;

/**
 * Keeps the latest copy of a purchase order the server returned, tells of it with the order's id
 * (MutableText), then runs the given follow-up.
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
        // An open screen of the order draws it again (OrderHistoryDetailsActivity).
        EventBus.getDefault().post(new MutableText(String.valueOf(purchaseOrder.id)));
        if (then != null) {
            then.run();
        }
    }
}
