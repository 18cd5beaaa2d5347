package com.soltator.activities;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import com.soltator.marketsection.activities.ShoppingCartActivity;

import org.json.JSONObject;

import soltator.web.app.R;

/**
 * A screen whose toolbar carries the shopping cart icon: it names the icon and hears the cart's
 * data. The icon opens the shopping cart screen without a cart named, which shows the user's carts.
 */
public abstract class BaseShoppingCartIconFragmentActivity extends BaseActivity {
    public abstract void onCartData(JSONObject data, boolean onPull);

    public abstract int getCartIconId();

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, getCartIconId(), Menu.NONE, R.string.shopping_cart)
                .setIcon(R.drawable.ic_shopping_cart_white_24dp)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == getCartIconId()) {
            startActivity(new Intent(this, ShoppingCartActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
