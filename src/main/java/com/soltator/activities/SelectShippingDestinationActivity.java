package com.soltator.activities;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.listeners2.ShippingDestinationActivityBase;
import soltator.web.app.R;

/**
 * Picks the state wines are shipped to: the chosen state's code is stored as "pref_key_state",
 * which prices and availability are asked with, and the screen closes with RESULT_OK.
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
            preferences.edit().putString("pref_key_state", codes[position]).apply();
            setResult(RESULT_OK);
            finish();
        });
    }
}
