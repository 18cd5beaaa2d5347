package com.soltator.activities;

import org.json.JSONObject;

/**
 * A screen whose toolbar carries the shopping cart icon: it names the icon and hears the cart's
 * data.
 */
public abstract class BaseShoppingCartIconFragmentActivity extends BaseActivity {
    public abstract void onCartData(JSONObject data, boolean onPull);

    public abstract int getCartIconId();
}
