package com.soltator.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.soltator.fragments.AddToCartBottomSheetFragment;

/**
 * Shows the add to cart sheet for the vintage in the extras (vintage_id, requested_vintage_id,
 * source_string, merchant, show_change, hide_checkout); the screen closes with the sheet.
 */
public class QuantityPickerBottomSheetActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            AddToCartBottomSheetFragment.newInstance(getIntent().getExtras()).show(getSupportFragmentManager(), "addToCart");
        }
    }
}
