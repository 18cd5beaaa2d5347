package com.soltator.marketsection;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.jsonModels.PurchaseOrder;
import com.soltator.marketsection.activities.OrderHistoryDetailsActivity;

import java.util.List;

import viewmodels.OrderHistoryViewModel;

/**
 * The list of the user's purchase orders, one row each; a row opens the order's details.
 */
public class OrderHistoryOverviewFragment extends Fragment {

    public View contentView;
    public RecyclerView recyclerView;
    public List<PurchaseOrder> purchaseOrders;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_order_history_overview, container, false);
        purchaseOrders = new ViewModelProvider(requireActivity()).get(OrderHistoryViewModel.class).purchaseOrders;
        recyclerView = contentView.findViewById(R.id.order_history_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new OrdersAdapter());
        return contentView;
    }

    /** Shows the new copy of an order in its row. */
    public void updateOrder(PurchaseOrder purchaseOrder) {
        for (int i = 0; i < purchaseOrders.size(); i++) {
            if (purchaseOrders.get(i).id == purchaseOrder.id) {
                purchaseOrders.set(i, purchaseOrder);
                recyclerView.getAdapter().notifyItemChanged(i);
            }
        }
    }

    private class OrdersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_history, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            PurchaseOrder order = purchaseOrders.get(position);
            String merchant = order.merchant != null ? order.merchant.name : "";
            ((TextView) holder.itemView.findViewById(R.id.order_title)).setText(getString(R.string.order_id, String.valueOf(order.id)) + "  " + merchant);
            ((TextView) holder.itemView.findViewById(R.id.order_status)).setText(String.valueOf(order.status));
            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(getActivity(), OrderHistoryDetailsActivity.class);
                intent.putExtra("purchase_id", String.valueOf(order.id));
                requireActivity().startActivityForResult(intent, 4554);
            });
        }

        @Override
        public int getItemCount() {
            return purchaseOrders.size();
        }
    }
}
