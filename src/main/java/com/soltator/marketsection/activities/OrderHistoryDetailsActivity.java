/*
 * Shows a single purchase order named by the "purchase_id" intent extra. loadOrders fetches the
 * order, caches it, starts a sync task, and fills the app-bar header and a sections adapter in the
 * recycler view. A failed or unsuccessful response closes the screen. Main-thread MutableText
 * events carrying the same id re-render the header and may refresh the adapter. updateOrder,
 * reached from the parent's cancel flow, stores the new order, re-renders it and returns it as the
 * activity result.
 */
package com.soltator.marketsection.activities;

import display.DisplayMode;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.RecyclerView;

import purchases.PurchaseOrderSyncTask;
import purchases.PurchaseOrderUtils;

import org.greenrobot.eventbus.Subscribe;

import com.google.android.play.core.assetpacks.y0_2;
import com.soltator.dialogfragments.NotificationDialogFragment;
import com.soltator.jsonModels.PurchaseOrder;
import com.soltator.marketsection.R;
import com.soltator.views.AnimationUtils;
import com.soltator.views.ViewUtils;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import app.events.MutableText;

import api.ApiClient;

import org.greenrobot.eventbus.ThreadMode;

import app.merchandising.PurchaseSectionsAdapter;

import analytics.Analytics;

public class OrderHistoryDetailsActivity extends OrderHistoryParent {

    public View detailsContainer;
    public RecyclerView itemsRecyclerView;
    public String purchaseId;
    public ActionBar actionBar;
    public PurchaseOrder purchaseOrder;
    public PurchaseSectionsAdapter adapter;

    @Override
    public void showReorderFailed(String purchaseId) {
        AnimationUtils.hideView(progressContainer);
        // Shows a fixed notification dialog with the details-page message. purchaseId does not
        // appear in it.
        NotificationDialogFragment.newInstance(getString(R.string.order_history_reorder_failed_title), getString(R.string.order_history_reorder_failed_message_details), 0).show(getSupportFragmentManager(), "ReorderFail");
    }

    @Override
    public void loadOrders() {
        // When y0_2.H() is false, this method changes no views and sends no request.
        if (y0_2.H()) {
            // INVISIBLE keeps the container's layout space while hiding stale content until the
            // new order is bound.
            detailsContainer.setVisibility(View.INVISIBLE);
            AnimationUtils.showView(progressContainer);
            ApiClient.getInstance().getService().getPurchaseOrder(purchaseId).enqueue(new Callback<PurchaseOrder>() {
                @Override
                public void onResponse(@NonNull Call<PurchaseOrder> call, @NonNull Response<PurchaseOrder> response) {
                    if (response.isSuccessful()) {
                        purchaseOrder = response.body();
                        Analytics.getInstance().track(Analytics.AnalyticsEvent.ORDER_HISTORY_ORDERS_SHOW,
                                "Screen", "Order Page",
                                "Order id", purchaseOrder.id,
                                "Number of orders", purchaseOrder.items == null ? 0 : purchaseOrder.items.size());
                        // The sync runs on a plain new thread that is not tied to this activity's
                        // lifecycle.
                        new Thread(new PurchaseOrderSyncTask(purchaseOrder, null)).start();
                        PurchaseOrderUtils.cacheOrder(purchaseOrder);
                        if (actionBar != null) {
                            // The title is formatted with the id from the intent, not the id in
                            // the response.
                            actionBar.setTitle(getString(R.string.order_id, purchaseId));
                            ViewUtils.setActionBarTypeface(OrderHistoryDetailsActivity.this);
                        }
                        displayOrder(purchaseOrder);
                        // A new adapter is built on every successful load, replacing any earlier
                        // one. The adapter field stays null until the first success, so
                        // MutableText events before then are ignored.
                        adapter = new PurchaseSectionsAdapter(OrderHistoryDetailsActivity.this, purchaseOrder.items, purchaseOrder.status, purchaseOrder.pickup_location_details, purchaseOrder.shipping, purchaseOrder.billing, purchaseOrder.merchant, purchaseOrder.currency_code, purchaseId, purchaseOrder.items_tax_included);
                        itemsRecyclerView.setAdapter(adapter);
                        AnimationUtils.hideView(progressContainer);
                        detailsContainer.setVisibility(View.VISIBLE);
                    } else {
                        // An unsuccessful HTTP response closes the screen without a dialog. A
                        // network failure below does the same.
                        supportFinishAfterTransition();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<PurchaseOrder> call, @NonNull Throwable t) {
                    supportFinishAfterTransition();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        purchaseId = getIntent().getStringExtra("purchase_id");
        if (purchaseId == null) {
            // This only requests finishing. The rest of onCreate still runs.
            supportFinishAfterTransition();
        }
        detailsContainer = findViewById(R.id.order_history_details_container);
        itemsRecyclerView = findViewById(R.id.order_history_items_recycler_view);
        // Lets the recycler view dispatch nested scroll events to its parents while scrolling.
        itemsRecyclerView.setNestedScrollingEnabled(true);

        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            // Placeholder title. A successful load replaces it with the order id.
            actionBar.setTitle(getString(R.string.order_history_details));
        }
        ViewUtils.setActionBarTypeface(this);
        // The parent's onCreate has already set the layout from getLayoutId, so the lookups above
        // and the views used by loadOrders exist here.
        loadOrders();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_history_details;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(@NonNull MutableText event) {
        // Reacts only after the first load and only to events whose text equals this screen's
        // purchase id. The header is redrawn from the stored order, and the list refreshes when
        // PurchaseOrderUtils.shouldUpdate judges the adapter's items and status to need it.
        if (adapter != null && event.text.equals(purchaseId)) {
            displayOrder(purchaseOrder);
            if (PurchaseOrderUtils.shouldUpdate(adapter.items, adapter.status)) {
                adapter.refresh(adapter.activity);
            }
        }
    }

    public final void displayOrder(PurchaseOrder purchaseOrder) {
        PurchaseOrderUtils.showOrder(this, purchaseOrder, true, findViewById(R.id.app_bar), getSupportFragmentManager(), DisplayMode.FULL);
    }

    @Override
    public void updateOrder(@NonNull PurchaseOrder purchaseOrder) {
        // Each call overwrites the result, so the caller receives the last order set before the
        // screen closes.
        this.purchaseOrder = purchaseOrder;
        displayOrder(this.purchaseOrder);
        Intent data = new Intent();
        // The cast means PurchaseOrder must implement Parcelable; otherwise this throws
        // ClassCastException.
        data.putExtra("updated_purchase_order", (Parcelable) purchaseOrder);
        setResult(RESULT_OK, data);
    }
}
