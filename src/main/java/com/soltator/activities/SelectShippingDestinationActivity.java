package com.soltator.activities;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.listeners2.ShippingDestinationActivityBase;
import app.navigation.CheckoutRepository;
import app.navigation.CheckoutUpdateTask;
import soltator.web.app.R;

/**
 * Picks the US state wines are shipped to. The state goes to the user's address settings on the
 * server (CheckoutUpdateTask with key "state"), which stores it as "pref_key_state" once accepted;
 * prices and availability are asked with it. The screen then closes with RESULT_OK.
 */
public class SelectShippingDestinationActivity extends ShippingDestinationActivityBase {
    public ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_shipping_destination);
        String[] codes = getResources().getStringArray(R.array.us_state_codes);
        listView = findViewById(R.id.destination_list);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.us_state_names)));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(
                new CheckoutUpdateTask("state", codes[position], "us", codes[position], this, new CheckoutRepository.AddressUpdateCallback() {
                    @Override
                    public void onSuccess() {
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(String message, String detail) {
                        Toast.makeText(SelectShippingDestinationActivity.this, message != null ? message : getString(R.string.oops_error), Toast.LENGTH_SHORT).show();
                    }
                }));
            executor.shutdown();
        });
    }
}
