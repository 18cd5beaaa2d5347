package com.soltator.checkout.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.soltator.marketsection.dialogfragments.TemperatureControlInfoFragment;
import com.soltator.restmanager.vivinomodels.CartBackend;

import app.listeners2.ActionClickListener;
import app.navigation.CartStore;
import soltator.web.app.R;

/**
 * The ice pack offered for a cart (extra ARG_SHOPPING_CART_ID, a long): the temperature control
 * sheet explains it, with its read more. Accepting hands the cart id back with
 * ARG_ICE_PACK_ACCEPTED; back leaves without a result.
 */
public class IcePackInfoActivity extends AppCompatActivity {

    public CartBackend cart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ice_pack_info);
        cart = CartStore.getCart(getIntent().getLongExtra("ARG_SHOPPING_CART_ID", 0));
        if (cart == null) {
            finish();
            return;
        }
        findViewById(R.id.accept).setOnClickListener(new ActionClickListener(this, cart, 7));
        if (savedInstanceState == null) {
            new TemperatureControlInfoFragment().show(getSupportFragmentManager(), "TemperatureControlInfo");
        }
    }
}
