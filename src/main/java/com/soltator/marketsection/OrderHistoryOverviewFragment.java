/*
 * Shows the user's purchase orders in a list and fills it page by page from the REST service.
 * PagingScrollHelper calls loadNextPage on this fragment as its callback. Each response is
 * appended to a list owned by the activity's OrderHistoryViewModel, which the adapter also reads,
 * and stopRefreshing ends the loading state after every outcome. updateOrder swaps in a changed
 * copy of an order by id.
 */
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

import com.soltator.CoreApplication;
import com.soltator.jsonModels.PurchaseOrder;
import com.soltator.views.PagingScrollHelper;
import com.soltator.views.SoltatorSwipeRefreshLayout;

import java.util.List;

import api.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import app.merchandising.OrdersAdapter;
import retrofit2.Response;
import viewmodels.OrderHistoryViewModel;

/**
 * The list of the user's purchase orders, one row each; a row opens the order's details. Pulling
 * the list down loads it again (y5.r_2's refresh case).
 */
public class OrderHistoryOverviewFragment extends Fragment implements PagingScrollHelper.Callbacks {

    public View contentView;
    public RecyclerView recyclerView;
    /** The list as HandlerCallback names it. */
    public View listView;
    /** Set once HandlerCallback asked for the list again from its first page. */
    public boolean nextPageRequested;
    public List<PurchaseOrder> purchaseOrders;
    public SoltatorSwipeRefreshLayout swipeRefreshLayout;
    /**
     * Its loading flag is cleared by stopRefreshing once each requested page has answered, whether
     * it succeeded or failed.
     */
    public final PagingScrollHelper pagination = new PagingScrollHelper(this, null);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_order_history_overview, container, false);
        // The list belongs to the activity-scoped view model, so it survives this view being
        // rebuilt; it is changed in place and never reassigned, because the adapter holds the same
        // instance.
        purchaseOrders = new ViewModelProvider(requireActivity()).get(OrderHistoryViewModel.class).purchaseOrders;
        recyclerView = contentView.findViewById(R.id.order_history_recycler_view);
        listView = recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new OrdersAdapter(this, purchaseOrders));
        swipeRefreshLayout = contentView.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(new y5.r_2(this, 0));
        return contentView;
    }

    /** Loads a page of orders; the first page replaces the list. */
    @Override
    public void loadNextPage(long page) {
        int size = pagination.getPageSize();
        // The offset is page times page size; with a size of 20, page 2 asks for the 20 orders
        // starting at offset 40.
        ApiClient.getInstance().getService().getPurchaseOrders(CoreApplication.getUserId(), (int) page * size, size)
                .enqueue(new Callback<List<PurchaseOrder>>() {
                    @Override
                    public void onResponse(Call<List<PurchaseOrder>> call, Response<List<PurchaseOrder>> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            // Clearing only once the first page has arrived keeps the old rows on
                            // screen while a refresh is loading.
                            if (page == 0) {
                                purchaseOrders.clear();
                            }
                            purchaseOrders.addAll(response.body());
                            pagination.setAdded(response.body().size());
                            // Skips the redraw if no view has been created yet.
                            if (recyclerView != null) {
                                recyclerView.getAdapter().notifyDataSetChanged();
                            }
                        }
                        // Reached for any response, including an error or an empty body, so the
                        // loading state ends even when nothing was added.
                        stopRefreshing();
                    }

                    @Override
                    public void onFailure(Call<List<PurchaseOrder>> call, Throwable t) {
                        stopRefreshing();
                    }
                });
    }

    private void stopRefreshing() {
        pagination.loading = false;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setInRefreshState(false);
        }
    }

    /** Shows the new copy of an order in its row. */
    public void updateOrder(PurchaseOrder purchaseOrder) {
        // Matches by id and replaces every matching row; an order that is not in the list changes
        // nothing.
        for (int i = 0; i < purchaseOrders.size(); i++) {
            if (purchaseOrders.get(i).id == purchaseOrder.id) {
                purchaseOrders.set(i, purchaseOrder);
                recyclerView.getAdapter().notifyItemChanged(i);
            }
        }
    }
}
