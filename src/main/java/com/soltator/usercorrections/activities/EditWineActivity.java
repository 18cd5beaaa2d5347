/*
 * Reuses the add wine screen to edit a wine the user already has. The row is loaded by the local
 * id from the intent, and the screen closes at once if there is none. The inherited winery, wine
 * and year fields are filled only on a fresh start, and save is inherited.
 */
package com.soltator.usercorrections.activities;

import android.os.Bundle;

import com.soltator.activities.AddWineActivity;
import com.soltator.databasemanager.vivinomodels.Corrections;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;

import database.DaoProvider;
import app.ui.listeners.DispatchingClickListener;

/**
 * Edits the winery, wine and year of one of the user's wines (extra LOCAL_USER_VINTAGE_ID), kept as
 * its corrections. Starts from the corrections, else from the matched wine.
 */
public class EditWineActivity extends AddWineActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserVintage userVintage = DaoProvider.getUserVintageDao().load(userVintageLocalId());
        if (userVintage == null) {
            finish();
            return;
        }
        // Set before the saved-state return below, so the listener is in place after a recreation
        // too.
        findViewById(soltator.web.app.R.id.save_button).setOnClickListener(new DispatchingClickListener(this, 10));
        // After recreation the text fields keep what the user typed, and filling them again would
        // overwrite it.
        if (savedInstanceState != null) {
            return;
        }
        Corrections corrections = userVintage.getLocal_corrections();
        Vintage vintage = userVintage.getLocal_vintage();
        if (corrections != null) {
            wineryText.setText(corrections.getWinery_name());
            wineText.setText(corrections.getWine_name());
            yearText.setText(corrections.getVintage_year());
        } else if (vintage != null) {
            yearText.setText(vintage.getYear());
            if (vintage.getLocal_wine() != null) {
                wineText.setText(vintage.getLocal_wine().getName());
                if (vintage.getLocal_wine().getLocal_winery() != null) {
                    wineryText.setText(vintage.getLocal_wine().getLocal_winery().getName());
                }
            }
        }
    }

    @Override
    public long userVintageLocalId() {
        // A missing extra yields 0.
        return getIntent().getLongExtra("LOCAL_USER_VINTAGE_ID", 0L);
    }

    public void onSaveClicked() {
        save();
    }
}
