package com.soltator.marketsection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.jsonModels.PurchaseOrder;

import java.util.List;

import app.merchandising.OrdersAdapter;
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
        recyclerView.setAdapter(new OrdersAdapter(this, purchaseOrders));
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
}
