/*
 * Displays the promotions landing layout and nothing more: it reads no extras, binds no listeners
 * and holds no state.
 */
package com.soltator.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import soltator.web.app.R;

/** The landing screen of the app's promotions. */
public class PromosLandingActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promos_landing);
    }
}
