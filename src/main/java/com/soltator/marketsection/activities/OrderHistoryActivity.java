/*
 * Lists the user's purchase orders through an OrderHistoryViewModel whose load, reorder and cancel
 * LiveData the activity observes. onCreate subscribes to those values and starts loadOrders, which
 * the shared parent also calls again on retry or reconnection. A successful load puts an
 * OrderHistoryOverviewFragment into the fragment container. Reorder and cancel outcomes become
 * failure dialogs or an order update posted to that fragment.
 */
package com.soltator.marketsection.activities;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import core.NavigationHelper;
import com.soltator.CoreApplication;
import com.soltator.jsonModels.PurchaseOrder;
import com.soltator.marketsection.OrderHistoryOverviewFragment;
import com.soltator.marketsection.R;
import com.soltator.marketsection.dialogfragments.OrderHistoryReorderFailedDialogFragment;
import com.soltator.views.AnimationUtils;
import com.soltator.views.ViewUtils;

import viewmodels.OrderHistoryViewModel;
import viewmodels.PurchaseOrdersCallback;

import states.LoadState;

import java.util.Objects;

import kotlin.Pair;

import overview.OrderOverviewUpdater;

public class OrderHistoryActivity extends OrderHistoryParent {

    @Nullable
    public Fragment currentFragment;
    public static final int NONE2 = 0;
    public OrderHistoryViewModel viewModel;

    @Override
    public void updateOrder(@NonNull PurchaseOrder purchaseOrder) {
        // Updates reach the list only while the overview fragment is the current fragment. In any
        // other state the order passed in is dropped.
        if (currentFragment instanceof OrderHistoryOverviewFragment){
            OrderHistoryOverviewFragment overviewFragment = (OrderHistoryOverviewFragment) currentFragment;
            // Posting defers the update to the content view's message queue on the UI thread
            // instead of running it inside this call.
            overviewFragment.contentView.post(new OrderOverviewUpdater(overviewFragment, purchaseOrder));
        }
    }

    @Override
    public void showReorderFailed(String purchaseId) {
        AnimationUtils.hideView(progressContainer);
        // The dialog reads the id from its arguments under the "purchase_id" key.
        Bundle arguments = BundleKt.bundleOf(new Pair<>("purchase_id", purchaseId));
        OrderHistoryReorderFailedDialogFragment dialogFragment = new OrderHistoryReorderFailedDialogFragment();
        dialogFragment.setArguments(arguments);
        dialogFragment.show(getSupportFragmentManager(), OrderHistoryActivity.class.getSimpleName());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_history;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The action bar can be null when the theme provides none, so the title setup is guarded.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.order_history));
        }
        ViewUtils.setActionBarTypeface(this);

        // Fails creation with a NullPointerException at once if NavigationHelper has no instance.
        Objects.requireNonNull(NavigationHelper.getInstance());

        // ViewModelProvider(this) keeps the model across configuration changes. After a rotation,
        // loadState may already hold RUNNING or SUCCESS, and the observers receive that value when
        // they become active.
        viewModel = new ViewModelProvider(this).get(OrderHistoryViewModel.class);
        viewModel.loadState.observe(this, this::handleLoadState);
        viewModel.reorderState.observe(this, this::handleReorderState);
        viewModel.cancelState.observe(this, this::handleCancelState);

        loadOrders();
    }

    @Override
    public void loadOrders() {
        LoadState running = LoadState.RUNNING;
        // Only start a new request when none is in progress
        if (running != viewModel.loadState.getValue()) {
            // The request is built with the current user id and the arguments 0 and 20. Its result
            // goes to PurchaseOrdersCallback, which holds the view model so it can publish the
            // outcome.
            androidx.appcompat.widget.d_2.c(viewModel.loadState, running)
                    .getPurchaseOrders(CoreApplication.getUserId(), 0, 20)
                    .enqueue(new PurchaseOrdersCallback(viewModel));
        }
    }

    /**
     * SUCCESS shows the overview fragment, reusing the existing instance when there is one.
     * RUNNING keeps the progress overlay up. Every other state only hides the overlay.
     */
    private void handleLoadState(@NonNull LoadState loadState) {
        if (loadState == LoadState.SUCCESS){
            if (!(currentFragment instanceof OrderHistoryOverviewFragment)){
                currentFragment = new OrderHistoryOverviewFragment();
            }
            showOverviewFragment();

        } else if (loadState != LoadState.RUNNING) {
            AnimationUtils.hideView(progressContainer);
        }
    }

    private void handleReorderState(@Nullable StateHolder data) {
        // A null holder counts as a failure, just like a non-success state.
        if (data == null || data.loadState != LoadState.SUCCESS)
            showReorderFailure();
    }

    private void handleCancelState(@Nullable CancelStateHolder data) {
        // A successful cancel updates the list only when it carries an order. A successful one
        // with a null order changes nothing.
        if (data == null || data.loadState != LoadState.SUCCESS)
            showCancelFailure(this);
        else if (data.purchaseOrder != null)
            updateOrder(data.purchaseOrder);
    }

    public final void showOverviewFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Replace removes whatever fragment the container held. commit only schedules the
        // transaction, so the fragment appears after this method returns.
        ft.replace(R.id.fragment_container, currentFragment, null);
        ft.commit();
        AnimationUtils.hideView(progressContainer);
    }
}
