/*
 * Copies the launching intent's extras into arguments for the zip code sheet and shows it once. On
 * confirmation it fetches the cart and puts it back with the new zip. The fetch and the update are
 * chained asynchronous Retrofit calls, and the update starts only after a successful fetch that
 * has a body. The results and failures of both calls are dropped.
 */
package com.soltator.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.soltator.fragments.InputZipCodeBottomSheetDialogFragment;
import com.soltator.requestbodies.PutCartBody;
import com.soltator.restmanager.vivinomodels.CartBackend;

import api.ApiClient;
import interfaces.IGPayHelper;

/**
 * Hosts the zip code sheet (extras countryCode, source_string, ARG_FROM_PILL,
 * ARG_SHOPPING_CART_ID); a confirmed zip code becomes the cart's shipping zip on the server. The
 * sheet closes this screen when dismissed.
 */
public class InputZipCodeBottomSheetActivity extends AppCompatActivity implements IGPayHelper {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs only on first creation. After a configuration change the fragment manager
        // restores the sheet itself, so adding it again would show two sheets.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putString("countryCode", getIntent().getStringExtra("countryCode"));
            // The intent's source_string extra is passed on under the key source.
            args.putString("source", getIntent().getStringExtra("source_string"));
            args.putBoolean("ARG_FROM_PILL", getIntent().getBooleanExtra("ARG_FROM_PILL", false));
            // The sheet gets a cart id only when the intent carries one; otherwise the key is
            // absent rather than holding the default 0.
            if (getIntent().hasExtra("ARG_SHOPPING_CART_ID")) {
                args.putLong("ARG_SHOPPING_CART_ID", getIntent().getLongExtra("ARG_SHOPPING_CART_ID", 0));
            }
            InputZipCodeBottomSheetDialogFragment fragment = new InputZipCodeBottomSheetDialogFragment();
            fragment.setArguments(args);
            fragment.show(getSupportFragmentManager(), "input_zip_code");
        }
    }

    @Override
    public void onZipCodeConfirmed(final String zipCode, String state, String countryCode, Long shoppingCartId) {
        // Without a cart there is nothing to update, so the zip code is not sent.
        if (shoppingCartId == null) {
            return;
        }
        // The cart's other choices are sent again with the new zip code and the state it lies in.
        ApiClient.getInstance().getService().getCart(shoppingCartId).enqueue(new retrofit2.Callback<CartBackend>() {
            @Override
            public void onResponse(retrofit2.Call<CartBackend> call, retrofit2.Response<CartBackend> response) {
                CartBackend cart = response.body();
                if (!response.isSuccessful() || cart == null) {
                    return;
                }
                // A null state from the sheet keeps the cart's current shipping state, and a cart
                // without a coupon sends a null code.
                PutCartBody body = new PutCartBody(cart.coupon_discount != null ? cart.coupon_discount.code : null, cart.shipping_country,
                        state != null ? state : cart.shipping_state, cart.ice_pack, zipCode, cart.carrier_service_system_id, cart.pickup_location_id);
                ApiClient.getInstance().getService().updateCart(cart.id, body).enqueue(new retrofit2.Callback<CartBackend>() {
                    @Override
                    public void onResponse(retrofit2.Call<CartBackend> call, retrofit2.Response<CartBackend> response) {
                    }

                    @Override
                    public void onFailure(retrofit2.Call<CartBackend> call, Throwable t) {
                    }
                });
            }

            @Override
            public void onFailure(retrofit2.Call<CartBackend> call, Throwable t) {
            }
        });
    }
}
