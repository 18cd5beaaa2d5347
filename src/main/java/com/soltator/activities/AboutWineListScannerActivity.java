/*
 * Shows a fixed screen from the about-wine-list-scanner layout, adding nothing to BaseActivity
 * beyond its content view.
 */
package com.soltator.activities;

import android.os.Bundle;

import soltator.web.app.R;

/**
 * How the wine-list scanner works.
 */
public class AboutWineListScannerActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_wine_list_scanner);
    }
}
