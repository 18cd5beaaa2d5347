/*
 * Edits a shipping address in one of two modes chosen by the extras. With ARG_ADDRESS_INTENT_DATA,
 * the form is filled from that address map, no cart is fetched, and save returns a new
 * AddressResult to the caller. Otherwise the cart named by cart_id is fetched, stored in
 * CheckoutRepository and read back by onCartUpdated, and save hands the entered address to a
 * CheckoutUpdateTask on a single background thread. Location lookups fill the form through
 * onLocation or deliverAddress, and setLoading disables Save while loading shows.
 */
package com.soltator.checkout.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.soltator.databasemanager.othermodels.Address;
import com.soltator.restmanager.vivinomodels.CartBackend;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import address.AddressResult;
import api.ApiClient;
import app.navigation.CheckoutRepository;
import app.shipping.AddressViewModel;
import app.navigation.CheckoutUpdateTask;
import analytics.Analytics;
import checkout.CartUpdateCallback;
import checkout.LocationHelper;
import hosts.ActivityHost;
import soltator.web.app.R;

/**
 * The shipping address of a cart (extra cart_id): street, city, state and zip in the cart's
 * country. Saving sends the destination to the cart on the server in the background
 * (CheckoutUpdateTask); the updated cart is shown and the address handed back to the caller.
 */
public class AddressFinderActivity extends AppCompatActivity {

    /**
     * There is one thread, so update tasks from repeated saves run one at a time in the order
     * submitted; it is shut down in onDestroy.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public CartBackend cartInfo;
    public String shippingCountry;
    public EditText streetField;
    public EditText cityField;
    public EditText stateField;
    public EditText zipField;
    public TextView errorText;
    public final Map<String, Object> trackingInfo = new HashMap<>();
    public LocationHelper locationHelper;
    public Geocoder geocoder;
    public AddressViewModel addressViewModel;
    public AddressResult editing;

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
        // A missing cart_id is recorded as 0.
        trackingInfo.put("Cart ID", getIntent().getLongExtra("cart_id", 0));
        locationHelper = new LocationHelper(new ActivityHost(this), this::onLocation);
        geocoder = new Geocoder(this);
        addressViewModel = new ViewModelProvider(this).get(AddressViewModel.class);
        findViewById(R.id.use_my_location).setOnClickListener(new app.listeners.DispatchingClickListener(this, 16));
        // A wine club subscription's address (no cart): the form starts from it and hands the new one back.
        editing = (AddressResult) getIntent().getSerializableExtra("ARG_ADDRESS_INTENT_DATA");
        if (editing != null) {
            // A null map is treated as empty, so every field starts blank and the country stays
            // null.
            Map<String, String> current = editing.address != null ? editing.address : new HashMap<>();
            streetField.setText(current.get("street"));
            cityField.setText(current.get("city"));
            stateField.setText(current.get("state"));
            zipField.setText(current.get("zip"));
            shippingCountry = current.get("country");
            // No request is made in this mode, so the progress is hidden and Save is enabled at
            // once.
            setLoading(false);
            return;
        }
        setLoading(true);
        ApiClient.getInstance().getService().getCart(getIntent().getLongExtra("cart_id", 0)).enqueue(new retrofit2.Callback<CartBackend>() {
            @Override
            public void onResponse(retrofit2.Call<CartBackend> call, retrofit2.Response<CartBackend> response) {
                setLoading(false);
                if (response.isSuccessful() && response.body() != null) {
                    // The cart is stored first because onCartUpdated reads it back from the
                    // repository, not from this response.
                    CheckoutRepository.storeCart(response.body());
                    onCartUpdated();
                } else {
                    showError(getString(R.string.oops_error));
                }
            }

            @Override
            public void onFailure(retrofit2.Call<CartBackend> call, Throwable t) {
                setLoading(false);
                showError(getString(R.string.no_internet_connection));
            }
        });
    }

    /** Sends the entered destination to the cart. */
    public void save() {
        // This mode returns the address to the caller without touching a cart.
        if (editing != null) {
            AddressResult result = new AddressResult();
            // A LinkedHashMap keeps insertion order, so the query joins street, city, state, zip
            // and country in that order, e.g. "1 Main St, Springfield, IL, 62701, US".
            result.address = new java.util.LinkedHashMap<>();
            result.address.put("street", streetField.getText().toString().trim());
            result.address.put("city", cityField.getText().toString().trim());
            result.address.put("state", stateField.getText().toString().trim());
            result.address.put("zip", zipField.getText().toString().trim());
            result.address.put("country", shippingCountry);
            result.geocodeRequest = new AddressResult.GeocodeRequest();
            result.geocodeRequest.query = TextUtils.join(", ", result.address.values());
            setResult(RESULT_OK, new Intent().putExtra("ARG_ADDRESS_INTENT_DATA", result));
            finish();
            return;
        }
        // Before the cart has loaded, or after its fetch failed, Save does nothing.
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
        // The task is given the country, state and zip as separate values, while the full address,
        // street and city included, travels in the CartUpdateCallback.
        executor.execute(new CheckoutUpdateTask(cartInfo, shippingCountry, address.state, address.zip, this,
                new CartUpdateCallback(this, cartInfo, address)));
    }

    /** Shows the cart as the server last returned it. */
    public void onCartUpdated() {
        cartInfo = CheckoutRepository.getStoredCart();
        // Returns without change when the repository holds no cart.
        if (cartInfo == null) {
            return;
        }
        // Only country, state and zip come from the cart; street and city keep what was typed.
        shippingCountry = cartInfo.shipping_country;
        ((TextView) findViewById(R.id.country)).setText(cartInfo.shipping_country);
        stateField.setText(cartInfo.shipping_state);
        zipField.setText(cartInfo.shipping_zip);
    }

    /** Fills the form with the address and hands it back to the caller. */
    public static void applyAddress(AddressFinderActivity activity, Address address) {
        // A null address leaves the form and the result unchanged.
        if (address == null) {
            return;
        }
        activity.streetField.setText(address.street);
        activity.cityField.setText(address.city);
        // The result is set but the activity is not finished here; the caller gets the address
        // under the "address" key when this activity closes.
        activity.setResult(RESULT_OK, new Intent().putExtra("address", address));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 123 counts, and only when its first permission was granted; a denial
        // or an empty result leaves the location unrequested.
        if (requestCode == 123 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            locationHelper.requestLocation();
        }
    }

    /** Fills the street, city and zip of the place the device is at. */
    public void onLocation(Location location) {
        // No location, or no geocoder backend on the device, leaves the form as it is.
        if (location == null || !Geocoder.isPresent()) {
            return;
        }
        try {
            // Asks for at most one address at the location; unlike deliverAddress, this path does
            // not fill the state field.
            List<android.location.Address> found = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (found != null && !found.isEmpty()) {
                android.location.Address place = found.get(0);
                streetField.setText(place.getThoroughfare());
                cityField.setText(place.getLocality());
                zipField.setText(place.getPostalCode());
                Analytics.getInstance().track(Analytics.AnalyticsEvent.CHECKOUT_FLOW_SHIPPING_DETAILS_SCREEN_LOCATION_FOUND);
            }
        } catch (IOException e) {
            // A failed lookup shows the generic error and leaves the fields unchanged.
            showError(getString(R.string.oops_error));
        }
    }

    /** Fills the form from an address the device's location gave. */
    public static void deliverAddress(AddressFinderActivity activity, android.location.Address place) {
        // Hides the progress first, which also enables Save again.
        activity.showProgress(false);
        activity.streetField.setText(place.getThoroughfare());
        activity.cityField.setText(place.getLocality());
        activity.stateField.setText(place.getAdminArea());
        activity.zipField.setText(place.getPostalCode());
    }

    public void showProgress(boolean show) {
        setLoading(show);
    }

    public void showOfflineError() {
        showError(getString(R.string.no_internet_connection));
    }

    public void setLoading(boolean loading) {
        findViewById(R.id.progress_bar).setVisibility(loading ? View.VISIBLE : View.GONE);
        // Save cannot be pressed again while loading shows.
        findViewById(R.id.save_address).setEnabled(!loading);
    }

    public void showError(String message) {
        errorText.setText(message);
        errorText.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // shutdown rejects new tasks but lets an already queued update finish.
        executor.shutdown();
        super.onDestroy();
    }
}
