package purchases;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.soltator.jsonModels.PurchaseItem;
import com.soltator.jsonModels.PurchaseOrder;
import com.soltator.jsonModels.Status;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.soltator.marketsection.dialogfragments.OrderHistoryCancelOrderDialogFragment;

import com.soltator.views.AnimationUtils;


import java.util.ArrayList;

import app.events.EntryCollection;
import app.events.TextFlag;
import display.DisplayMode;
import org.greenrobot.eventbus.EventBus;

/**
 * Shows an order's state on its screen and keeps the orders last opened.
 */
public class PurchaseOrderUtils {

    public static final Map<Long, PurchaseOrder> cache = new HashMap<>();

    public static synchronized void cacheOrder(PurchaseOrder purchaseOrder) {
        cache.put(purchaseOrder.id, purchaseOrder);
    }

    /** An order's lines are redrawn while it has lines and is still open. */
    public static boolean shouldUpdate(List<PurchaseItem> items, Status status) {
        return items != null && !items.isEmpty() && status != Status.Cancelled && status != Status.Delivered;
    }

    /**
     * The order's lines as cart entries for a reorder: each line with a price is added again with
     * its bottle count; the vintages of lines without one are listed as unavailable.
     */
    public static EntryCollection reorderEntries(PurchaseOrder purchaseOrder) {
        ArrayList<EntryCollection.Entry> entries = new ArrayList<>();
        ArrayList<Long> unavailable = new ArrayList<>();
        if (purchaseOrder.items != null) {
            for (PurchaseItem item : purchaseOrder.items) {
                Long vintageId = item.vintage != null ? item.vintage.getId() : null;
                if (item.price_id != null) {
                    entries.add(new EntryCollection.Entry(vintageId, item.price_id, Math.max(item.quantity, 1), "Order History"));
                } else if (vintageId != null) {
                    unavailable.add(vintageId);
                }
            }
        }
        return new EntryCollection(entries, unavailable);
    }

    /** Writes the order's status into the screen's status line. */
    public static void showOrder(Activity activity, PurchaseOrder purchaseOrder, boolean details, View appBar, FragmentManager fragmentManager, DisplayMode mode) {
        TextView status = activity.findViewById(com.soltator.marketsection.R.id.order_status);
        if (status != null && purchaseOrder != null) {
            status.setText(String.valueOf(purchaseOrder.status));
        }
        View cancel = activity.findViewById(com.soltator.marketsection.R.id.order_cancel);
        if (cancel != null && purchaseOrder != null) {
            // Only a new order can be cancelled.
            cancel.setVisibility(purchaseOrder.status == Status.New ? View.VISIBLE : View.GONE);
            cancel.setOnClickListener(v -> OrderHistoryCancelOrderDialogFragment.newInstance(String.valueOf(purchaseOrder.id)).show(fragmentManager, "CancelOrder"));
        }
        View reorder = activity.findViewById(com.soltator.marketsection.R.id.order_reorder);
        if (reorder != null && purchaseOrder != null) {
            reorder.setOnClickListener(v -> {
                AnimationUtils.showView(activity.findViewById(com.soltator.marketsection.R.id.progressBarContainer));
                EntryCollection entries = reorderEntries(purchaseOrder);
                // None of the order's wines can be had: the no-inventory notice (OrderHistoryParent).
                EventBus.getDefault().post(entries.entries.isEmpty() ? new TextFlag(String.valueOf(purchaseOrder.id), false) : entries);
            });
        }
    }
}
