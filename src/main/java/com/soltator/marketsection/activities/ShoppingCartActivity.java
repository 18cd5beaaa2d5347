package com.soltator.marketsection.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.soltator.marketsection.R;
import com.soltator.restmanager.vivinomodels.CartBackend;

import java.util.ArrayList;
import java.util.List;

import api.ApiClient;
import app.dispatch2.SwitchRunnable;
import app.navigation.CartStore;
import app.ui.listeners.ShowCartFragmentTask;
import session.SessionTokens;

/**
 * The shopping cart screen: loads the cart of the extra ARG_SHOPPING_CART_ID and shows it in a
 * ShoppingCartFragment; without that extra, loads the user's carts and shows them.
 */
public class ShoppingCartActivity extends AppCompatActivity {

    public final CartHelper cartHelper = new CartHelper();
    public ActionBar actionBar;
    /** Told when the carts overview takes the screen. */
    public OverviewCallback overviewCallback = activity -> activity.invalidateOptionsMenu();

    public interface OverviewCallback {
        void onShown(ShoppingCartActivity activity);
    }

    /**
     * Shows the user's carts once loaded: one cart, the overview, or the empty screen (SwitchRunnable
     * case 6). The carts the server returns replace the stored ones.
     */
    public static class CartsCallback implements retrofit2.Callback<List<CartBackend>> {
        public final ShoppingCartActivity this$0;

        public CartsCallback(ShoppingCartActivity outer) {
            this.this$0 = outer;
        }

        @Override
        public void onResponse(retrofit2.Call<List<CartBackend>> call, retrofit2.Response<List<CartBackend>> response) {
            if (response.isSuccessful() && response.body() != null) {
                synchronized (CartStore.class) {
                    CartStore.carts.clear();
                    for (CartBackend cart : response.body()) {
                        CartStore.save(cart);
                    }
                }
                this$0.runOnUiThread(new SwitchRunnable(this, new ArrayList<>(response.body()), 6));
            } else {
                this$0.runOnUiThread(() -> this$0.showProgress(false));
            }
        }

        @Override
        public void onFailure(retrofit2.Call<List<CartBackend>> call, Throwable t) {
            this$0.runOnUiThread(() -> this$0.showProgress(false));
        }
    }

    /** Keeps the screen's title in step with what it shows. */
    public static class CartHelper {
        public void update(ShoppingCartActivity activity) {
            activity.setTitle(R.string.shopping_cart);
        }
    }

    /** Shows the loaded cart on the UI thread. */
    public static class CartListener implements retrofit2.Callback<CartBackend> {
        public final ShoppingCartActivity cartActivity;

        public CartListener(ShoppingCartActivity cartActivity) {
            this.cartActivity = cartActivity;
        }

        @Override
        public void onResponse(retrofit2.Call<CartBackend> call, retrofit2.Response<CartBackend> response) {
            if (response.isSuccessful() && response.body() != null) {
                cartActivity.runOnUiThread(new ShowCartFragmentTask(this, response.body(), false, null));
            } else {
                cartActivity.runOnUiThread(() -> cartActivity.showProgress(false));
            }
        }

        @Override
        public void onFailure(retrofit2.Call<CartBackend> call, Throwable t) {
            cartActivity.runOnUiThread(() -> cartActivity.showProgress(false));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_cart);
        setTitle(R.string.shopping_cart);
        actionBar = getSupportActionBar();
        showProgress(true);
        long cartId = getIntent().getLongExtra("ARG_SHOPPING_CART_ID", 0);
        // Without a cart named, all the user's carts are shown.
        if (cartId == 0) {
            ApiClient.getInstance().getService().getCarts(SessionTokens.getSessionToken()).enqueue(new CartsCallback(this));
            return;
        }
        ApiClient.getInstance().getService().getCart(cartId).enqueue(new CartListener(this));
    }

    public void setLoading(boolean loading) {
        showProgress(loading);
    }

    public void showCart(CartBackend cart, boolean offerMerchant) {
        new ShowCartFragmentTask(new CartListener(this), cart, offerMerchant, null).run();
    }

    /** Shows the cart, offering its merchant when the merchant has offers. */
    public void bindMerchantState(CartBackend cart, boolean offerMerchant) {
        runOnUiThread(() -> showCart(cart, offerMerchant));
    }

    public void showProgress(boolean show) {
        findViewById(R.id.progress_bar).setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
