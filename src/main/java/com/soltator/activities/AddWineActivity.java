/*
 * Lets the user type winery, wine and year for one stored wine, found by the local_wine_id extra.
 * Save writes the trimmed values into that wine's Corrections row, creating and linking one when
 * it has none, then hands them back to the caller as result extras and closes.
 */
package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.soltator.databasemanager.vivinomodels.Corrections;
import com.soltator.databasemanager.vivinomodels.UserVintage;

import database.DaoProvider;
import soltator.web.app.R;

/**
 * A wine that no list holds, typed in by the user (extra local_wine_id: the user's wine it is
 * for). Save keeps winery, wine and year as the wine's corrections and answers them back.
 */
public class AddWineActivity extends BaseActivity {
    public EditText wineryText;
    public EditText wineText;
    public EditText yearText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_wine);
        wineryText = findViewById(R.id.winery_name);
        wineText = findViewById(R.id.wine_name);
        yearText = findViewById(R.id.vintage_year);
        findViewById(R.id.save_button).setOnClickListener(v -> save());
    }

    /** The local id of the user's wine that the corrections are for. */
    public long userVintageLocalId() {
        // Defaults to 0 when the extra is missing.
        return getIntent().getLongExtra("local_wine_id", 0L);
    }

    public void save() {
        String winery = wineryText.getText().toString().trim();
        String wine = wineText.getText().toString().trim();
        String year = yearText.getText().toString().trim();
        // Winery or wine must be given; a year alone is refused, and the error shows on the winery
        // field.
        if (TextUtils.isEmpty(winery) && TextUtils.isEmpty(wine)) {
            wineryText.setError(getString(R.string.please_enter_winery_or_wine));
            return;
        }
        // When no wine has this id, nothing is stored, but the result below is still returned.
        UserVintage userVintage = DaoProvider.getUserVintageDao().load(userVintageLocalId());
        if (userVintage != null) {
            Corrections corrections = userVintage.getLocal_corrections();
            if (corrections == null) {
                corrections = new Corrections();
                // The insert gives the new row its key first; the update after the setters writes
                // the typed fields into that same row.
                DaoProvider.database().getCorrectionsDao().insert(corrections);
            }
            corrections.setWinery_name(winery);
            corrections.setWine_name(wine);
            corrections.setVintage_year(year);
            DaoProvider.database().getCorrectionsDao().update(corrections);
            // Links the corrections to the wine and saves the wine, which a newly created row
            // needs.
            userVintage.setLocal_corrections(corrections);
            userVintage.update();
        }
        // Values may be empty strings, for example a blank year is returned as "".
        setResult(RESULT_OK, new Intent().putExtra("winery_name", winery).putExtra("wine_name", wine).putExtra("vintage_year", year));
        finish();
    }
}
