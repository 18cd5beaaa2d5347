/*
 * Common base for the order-history list and details screens. It sets the subclass's layout and
 * finds a progress overlay plus a two-page ViewFlipper, where page 0 is content and page 1 is the
 * no-connection page. It calls the abstract loadOrders again when the Retry button is tapped or
 * the network returns. While started, it is registered on the default EventBus to receive reorder
 * entries, which it adds to the cart one by one before opening the cart screen, and TextFlag
 * results. As the cancel dialog's listener, it refetches an order and cancels it only while it is
 * still New.
 */
package com.soltator.marketsection.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import purchases.PurchaseOrderSyncTask;

import app.navigation.CartStore;
import app.navigation.CustomTabsLauncher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.google.android.play.core.assetpacks.y0_2;
import com.soltator.CoreApplication;
import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.othermodels.Address;
import com.soltator.dialogfragments.NotificationDialogFragment;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.jsonModels.PurchaseOrder;
import com.soltator.jsonModels.PurchaseOrderCancelBody;
import com.soltator.jsonModels.Status;
import com.soltator.marketsection.R;
import com.soltator.marketsection.dialogfragments.OrderHistoryCancelOrderDialogFragment;
import com.soltator.requestbodies.PostCartBody;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.views.AnimationUtils;

import launcher.LauncherHost;

import java.io.IOException;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import app.events.EntryCollection;
import app.events.TextFlag;

import session.SessionTokens;

import app.common.CommonUtils;

import api.ApiClient;

import org.greenrobot.eventbus.ThreadMode;

import listeners.CancelOrderCallback;

import analytics.Analytics;

public abstract class OrderHistoryParent extends BaseActivity implements LauncherHost, OrderHistoryCancelOrderDialogFragment.CancelListener {

    public static final int NONE = 0;
    public View progressContainer;
    public ViewFlipper viewFlipper;

    @Nullable
    public CustomTabsLauncher reorderHelper;

    public abstract void showReorderFailed(String purchaseId);

    public abstract void updateOrder(@NonNull PurchaseOrder purchaseOrder);

    /**
     * Called from this class's onCreate before any subclass code in onCreate runs, so it must not
     * depend on fields a subclass sets there.
     */
    public abstract int getLayoutId();

    /**
     * Static and given the activity explicitly so callbacks can use it. It hides the overlay
     * before showing the dialog.
     */
    public static void showCancelFailure(OrderHistoryParent parent) {
        AnimationUtils.hideView(parent.progressContainer);
        NotificationDialogFragment.newInstance(parent.getString(R.string.oops_error), parent.getString(R.string.order_cancelled_failed), 0).show(parent.getSupportFragmentManager(), "CancelFail");
    }

    /**
     * EventBus delivers BACKGROUND events off the main thread when they are posted from it, which
     * is what allows the blocking execute() calls below.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(EntryCollection entryCollection) {
        if (y0_2.H()) {
            // -1 means no entry was added yet. Each successful add overwrites it, so the cart id
            // from the last successful response is the one opened.
            long cartId = -1;
            // Country falls back to "us". The state preference may be absent, in which case null
            // goes to Address.getStateCode.
            String country = CoreApplication.instance.getPreferences().getString("pref_key_country", "us");
            String state = Address.getStateCode(CoreApplication.instance.getPreferences().getString("pref_key_state", null), getResources());
            String sessionToken = SessionTokens.getSessionToken();
            // Entries are added one at a time, each with a synchronous request, in list order.
            for (EntryCollection.Entry entry : entryCollection.entries) {
                PostCartBody cartBody = new PostCartBody(entry.parentId, entry.label, entry.id, entry.position);
                try {
                    Response<CartBackend> apiResponse = ApiClient.getInstance().getService().addItemToCart(cartBody, country, state, sessionToken, "Order History").execute();
                    CartBackend cartBackend = apiResponse.body();
                    if (!apiResponse.isSuccessful() || cartBackend == null) {
                        // Items out of stock are skipped, any other error aborts the reorder
                        if (apiResponse.errorBody() != null) {
                            ErrorResponse errorResponse = CommonUtils.parseErrorResponse(apiResponse);
                            if (errorResponse != null
                                    && errorResponse.getError() != null
                                    && "not_enough_inventory".equals(errorResponse.getError().getCode())) {
                                continue;
                            }
                        }
                        // Any other failure, including a successful status with an empty body,
                        // stops the loop. Entries added before it stay added, since nothing here
                        // removes them.
                        showReorderFailure();
                        return;
                    }
                    CartStore.save(cartBackend);
                    cartId = cartBackend.id;
                    CoreApplication.instance.addToCart(cartBody.seen_vintage_id, cartBody.bottle_count, cartBody.price_id);
                } catch (IOException e) {
                    Log.e("OrderHistoryParent", e.getMessage());
                    showReorderFailure();
                    return;
                }
            }
            // Example: with three entries where one is skipped for missing inventory and two
            // succeed, cartId holds the second success's id and the cart opens. If all three are
            // skipped, cartId stays -1 and the failure dialog shows.
            if (cartId != -1) {
                Analytics.getInstance().track(Analytics.AnalyticsEvent.ORDER_HISTORY_REORDER_DONE, "Number of wines available", entryCollection.entries.size(), "Number of wines not available", entryCollection.ids.size());
                Intent intent = new Intent(this, ShoppingCartActivity.class);
                intent.putExtra("ARG_SHOPPING_CART_ID", cartId);
                // The unavailable list is attached only when it has ids, so the cart screen sees
                // no extra otherwise.
                if (!entryCollection.ids.isEmpty()) {
                    intent.putExtra("unavailable_vintages", entryCollection.ids);
                }
                startActivity(intent);
                AnimationUtils.hideView(progressContainer);
            } else {
                showReorderFailure();
            }
        } else {
            // When y0_2.H() is false, no entry is sent. The overlay is hidden and
            // CoreApplication.requireLogin is called.
            AnimationUtils.hideView(progressContainer);
            CoreApplication.requireLogin(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(@NonNull TextFlag text) {
        // A true flag hands the text, as a purchase id, to the subclass's own failure display. A
        // false flag shows the no-inventory notice.
        if (text.flag) {
            showReorderFailed(text.text);
        } else {
            AnimationUtils.hideView(progressContainer);
            NotificationDialogFragment.newInstance(getString(R.string.not_available), getString(R.string.purchase_order_reorder_no_inventory), 0).show(getSupportFragmentManager(), "NotNew");
        }
    }

    @Override
    public void onCancelOrder(String purchaseId) {
        if (y0_2.H()) {
            AnimationUtils.showView(progressContainer);
            // The order is fetched again first, so the cancel decision uses its current server
            // status rather than the copy on screen.
            ApiClient.getInstance().getService().getPurchaseOrder(purchaseId).enqueue(new Callback<PurchaseOrder>() {
                @Override
                public void onResponse(@NonNull Call<PurchaseOrder> call, @NonNull Response<PurchaseOrder> response) {
                    PurchaseOrder purchaseOrder = response.body();
                    if (response.isSuccessful() && purchaseOrder != null){
                        new Thread(new PurchaseOrderSyncTask(purchaseOrder, null)).start();
                        // Only orders still in New status are cancelled, using the order's
                        // Cancelled token. CancelOrderCallback receives this activity and the
                        // order to report the outcome.
                        if (purchaseOrder.status == Status.New) {
                            PurchaseOrderCancelBody cancelBody = new PurchaseOrderCancelBody();
                            cancelBody.status = Status.Cancelled;
                            cancelBody.cancellation_type_id = 7;
                            ApiClient.getInstance().getService().updatePurchaseOrder(purchaseOrder.id, purchaseOrder.tokens.Cancelled, cancelBody).enqueue(new CancelOrderCallback(OrderHistoryParent.this, purchaseOrder));
                        } else {
                            AnimationUtils.hideView(progressContainer);
                            NotificationDialogFragment.newInstance(getString(R.string.oops_error), getString(R.string.purchase_order_not_new), 0).show(getSupportFragmentManager(), "NotNew");
                            // The freshly fetched order still goes to the subclass, so the screen
                            // shows its current status next to the notice.
                            updateOrder(purchaseOrder);
                        }
                    } else {
                        // Covers both an unsuccessful status and a successful response without a
                        // body.
                        showCancelFailure(OrderHistoryParent.this);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<PurchaseOrder> call, Throwable t) {
                    showCancelFailure(OrderHistoryParent.this);
                }
            });
        } else {
            CoreApplication.requireLogin(this);
        }
    }

    public abstract void loadOrders();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout and shared views are set up before subclasses continue their onCreate, and they
        // rely on progressContainer and viewFlipper being present.
        setContentView(getLayoutId());

        progressContainer = findViewById(R.id.progressBarContainer);

        viewFlipper = findViewById(R.id.viewflipper);
        findViewById(R.id.btnRetry).setOnClickListener(((View view) -> retryLoad()));

        // A null active network means no connection at start, so the no-connection page is shown
        // first.
        if (networkState.connectivityManager.getActiveNetwork() != null) {
            viewFlipper.setDisplayedChild(0);
        } else {
            viewFlipper.setDisplayedChild(1);
        }

        // LiveData delivers its current value when the activity starts, so this can call retryLoad
        // right after creation.
        networkState.observe(this, this::onNetworkStateChanged);
    }

    @Override
    public void onDestroy() {
        if (reorderHelper != null) {
            // The launcher is created lazily, so it is unbound only if getLauncher ever ran.
            reorderHelper.unbindService();
        }
        super.onDestroy();
    }

    @Nullable
    @Override
    public CustomTabsLauncher getLauncher() {
        // Created on first request and reused afterwards, so onDestroy has a single instance to
        // unbind.
        if (reorderHelper == null) {
            reorderHelper = new CustomTabsLauncher(this);
        }
        return reorderHelper;
    }

    public final void showReorderFailure() {
        AnimationUtils.hideView(progressContainer);
        NotificationDialogFragment.newInstance(getString(R.string.oops_error), getString(R.string.order_history_reorder_failed), 0).show(getSupportFragmentManager(), "ReorderFail");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow behaves exactly like the back button.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with unregistration in onStop. This keeps events limited to the
        // started period and avoids EventBus's exception on registering the same subscriber twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    // Leaves the no-connection page and reloads
    public final synchronized void retryLoad() {
        // Acts only from the no-connection page. The first call switches to page 0, so a repeated
        // call from the button or the network observer finds page 0 and does not start a second
        // load.
        if (viewFlipper.getDisplayedChild() == 1) {
            viewFlipper.setDisplayedChild(0);
            loadOrders();
        }
    }

    private void onNetworkStateChanged(boolean connected) {
        if (connected) {
            retryLoad();
        } else {
            // Losing the connection only shows page 1. Requests already in flight are left
            // running.
            viewFlipper.setDisplayedChild(1);
        }
    }
}
