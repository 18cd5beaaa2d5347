package com.soltator.checkout.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import soltator.web.app.R;

/**
 * The delivery step of an order (extras ARG_SHOPPING_CART_ID, ARG_ADDRESS_INTENT_DATA with the
 * chosen delivery option, countryCode, CurrencyCode, ARG_LAUNCHED_FROM).
 */
public class DeliveryIntermediateActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_intermediate);
        ((TextView) findViewById(R.id.delivery_country)).setText(getIntent().getStringExtra("countryCode"));
    }
}
