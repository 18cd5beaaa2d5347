/*
 * Lists purchase orders in the order history, one row each. Each row's title joins the formatted
 * order id and the merchant name, its status line shows the raw status value, and a tap hands the
 * order to ActionClickListener with case 14.
 */
package app.merchandising;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.jsonModels.PurchaseOrder;
import com.soltator.marketsection.R;

import java.util.List;

import app.listeners2.ActionClickListener;

/**
 * The rows of the orders overview, one per purchase order; a row opens the order's details.
 */
public class OrdersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Fragment fragment;
    /**
     * The list is kept as passed, not copied, so the caller's later changes show here once the
     * caller notifies the adapter.
     */
    public final List<PurchaseOrder> purchaseOrders;

    public OrdersAdapter(Fragment fragment, List<PurchaseOrder> purchaseOrders) {
        this.fragment = fragment;
        this.purchaseOrders = purchaseOrders;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_history, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PurchaseOrder order = purchaseOrders.get(position);
        // An order without a merchant gets an empty name, so for order 42 the title is the
        // order_id text for "42" followed by two spaces.
        String merchant = order.merchant != null ? order.merchant.name : "";
        ((TextView) holder.itemView.findViewById(R.id.order_title)).setText(fragment.getString(R.string.order_id, String.valueOf(order.id)) + "  " + merchant);
        ((TextView) holder.itemView.findViewById(R.id.order_status)).setText(String.valueOf(order.status));
        // The listener is set on every bind, so a recycled holder always carries the order now
        // shown in it.
        holder.itemView.setOnClickListener(new ActionClickListener(this, order, 14));
    }

    @Override
    public int getItemCount() {
        return purchaseOrders.size();
    }
}
