/*
 * Shows the order's country and chosen delivery option, then opens AddressFinderActivity for the
 * cart from ARG_SHOPPING_CART_ID. When that returns an address, it is copied into the
 * AddressResult received in ARG_ADDRESS_INTENT_DATA, which keeps its delivery option. The updated
 * result is then handed back to the caller.
 */
package com.soltator.checkout.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.soltator.databasemanager.othermodels.Address;

import java.util.LinkedHashMap;

import address.AddressResult;
import soltator.web.app.R;

/**
 * The delivery step of an order (extras ARG_SHOPPING_CART_ID, ARG_ADDRESS_INTENT_DATA with the
 * chosen delivery option, countryCode, CurrencyCode, ARG_LAUNCHED_FROM): the country and the
 * delivery chosen; next opens the cart's address form, whose address goes back to the order
 * summary in ARG_ADDRESS_INTENT_DATA.
 */
public class DeliveryIntermediateActivity extends AppCompatActivity {
    public AddressResult addressData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_intermediate);
        addressData = (AddressResult) getIntent().getSerializableExtra("ARG_ADDRESS_INTENT_DATA");
        ((TextView) findViewById(R.id.delivery_country)).setText(getIntent().getStringExtra("countryCode"));
        ((TextView) findViewById(R.id.delivery_option)).setText(addressData.deliveryOption != null ? addressData.deliveryOption.name : null);
        // Uses request code 1, which the result handler below does not check.
        findViewById(R.id.next).setOnClickListener(v -> startActivityForResult(new Intent(this, AddressFinderActivity.class)
                .putExtra("cart_id", getIntent().getLongExtra("ARG_SHOPPING_CART_ID", 0)), 1));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK carrying an "address" extra, as AddressFinderActivity's applyAddress
        // sets, changes anything; otherwise this activity stays open.
        if (resultCode != RESULT_OK || data == null || !data.hasExtra("address")) {
            return;
        }
        Address address = (Address) data.getSerializableExtra("address");
        // A new map replaces any earlier address, filled in the fixed order street, city, state,
        // zip, country.
        addressData.address = new LinkedHashMap<>();
        addressData.address.put("street", address.street);
        addressData.address.put("city", address.city);
        addressData.address.put("state", address.state);
        addressData.address.put("zip", address.zip);
        addressData.address.put("country", address.country);
        setResult(RESULT_OK, new Intent().putExtra("ARG_ADDRESS_INTENT_DATA", addressData));
        finish();
    }
}
