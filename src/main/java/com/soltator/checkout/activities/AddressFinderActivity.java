package com.soltator.checkout.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.soltator.databasemanager.othermodels.Address;
import com.soltator.restmanager.vivinomodels.CartBackend;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import api.ApiClient;
import app.navigation.CheckoutRepository;
import app.navigation.CheckoutUpdateTask;
import checkout.CartUpdateCallback;
import soltator.web.app.R;

/**
 * The shipping address of a cart (extra cart_id): street, city, state and zip in the cart's
 * country. Saving sends the destination to the cart on the server in the background
 * (CheckoutUpdateTask); the updated cart is shown and the address handed back to the caller.
 */
public class AddressFinderActivity extends AppCompatActivity {

    public static int requestFlags = 0;

    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public CartBackend cartInfo;
    public String shippingCountry;
    public EditText streetField;
    public EditText cityField;
    public EditText stateField;
    public EditText zipField;
    public TextView errorText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_finder);
        streetField = findViewById(R.id.street);
        cityField = findViewById(R.id.city);
        stateField = findViewById(R.id.state);
        zipField = findViewById(R.id.zip);
        errorText = findViewById(R.id.address_error);
        findViewById(R.id.save_address).setOnClickListener(v -> save());
        setLoading(true);
        ApiClient.getInstance().getService().getCart(getIntent().getLongExtra("cart_id", 0)).P(new k10.d_2<CartBackend>() {
            @Override
            public void h(k10.b_2<CartBackend> call, k10.x_2<CartBackend> response) {
                setLoading(false);
                if (response.a() && response.b != null) {
                    CheckoutRepository.storeCart(response.b);
                    onCartUpdated();
                } else {
                    showError(getString(R.string.oops_error));
                }
            }

            @Override
            public void c(k10.b_2<CartBackend> call, Throwable t) {
                setLoading(false);
                showError(getString(R.string.no_internet_connection));
            }
        });
    }

    /** Sends the entered destination to the cart. */
    public void save() {
        if (cartInfo == null) {
            return;
        }
        Address address = new Address();
        address.street = streetField.getText().toString().trim();
        address.city = cityField.getText().toString().trim();
        address.state = stateField.getText().toString().trim();
        address.zip = zipField.getText().toString().trim();
        address.country = shippingCountry;
        errorText.setVisibility(View.GONE);
        setLoading(true);
        executor.execute(new CheckoutUpdateTask(cartInfo, shippingCountry, address.state, address.zip, this,
                new CartUpdateCallback(this, cartInfo, address)));
    }

    /** Shows the cart as the server last returned it. */
    public void onCartUpdated() {
        cartInfo = CheckoutRepository.getStoredCart();
        if (cartInfo == null) {
            return;
        }
        shippingCountry = cartInfo.shipping_country;
        ((TextView) findViewById(R.id.country)).setText(cartInfo.shipping_country);
        stateField.setText(cartInfo.shipping_state);
        zipField.setText(cartInfo.shipping_zip);
    }

    /** Fills the form with the address and hands it back to the caller. */
    public static void applyAddress(AddressFinderActivity activity, Address address) {
        if (address == null) {
            return;
        }
        activity.streetField.setText(address.street);
        activity.cityField.setText(address.city);
        activity.setResult(RESULT_OK, new Intent().putExtra("address", address));
    }

    public void setLoading(boolean loading) {
        findViewById(R.id.progress_bar).setVisibility(loading ? View.VISIBLE : View.GONE);
        findViewById(R.id.save_address).setEnabled(!loading);
    }

    public void showError(String message) {
        errorText.setText(message);
        errorText.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }
}
