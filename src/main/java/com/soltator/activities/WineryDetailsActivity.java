/*
 * Reads the winery id, asks the server for its wines and, on a successful answer, lists one text
 * row per vintage. The winery's name is taken from the wines' own winery data. Every outcome,
 * whether success, an error status or a failure, ends with the progress bar hidden.
 */
package com.soltator.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.soltator.databasemanager.vivinomodels.Winery;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import java.util.List;

import api.ApiClient;
import soltator.web.app.R;

/**
 * A winery (extra winery_id): its name and the wines the server lists for it.
 */
public class WineryDetailsActivity extends AppCompatActivity {
    public long wineryId;
    public LinearLayout winesList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_winery_details);
        // An absent extra gives 0, which is still sent in the request.
        wineryId = getIntent().getLongExtra("winery_id", 0);
        winesList = findViewById(R.id.winery_wines);
        ApiClient.getInstance().getService().getWineryWines(wineryId, true, 0).enqueue(new retrofit2.Callback<List<VintageBackend>>() {
            @Override
            public void onResponse(retrofit2.Call<List<VintageBackend>> call, retrofit2.Response<List<VintageBackend>> response) {
                // A successful empty list still goes to showWines, which adds no rows and hides
                // the progress bar.
                if (response.isSuccessful() && response.body() != null) {
                    showWines(response.body());
                } else {
                    findViewById(R.id.progress_bar).setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<List<VintageBackend>> call, Throwable t) {
                findViewById(R.id.progress_bar).setVisibility(View.GONE);
            }
        });
    }

    public void showWines(List<VintageBackend> vintages) {
        // Cleared first so a second call replaces the rows rather than appending to them.
        winesList.removeAllViews();
        for (VintageBackend vintage : vintages) {
            Winery winery = vintage.wine != null ? vintage.wine.getLocal_winery() : null;
            // Each vintage whose wine has a named local winery sets the title, so the last such
            // vintage wins. With none, the name view keeps its layout text.
            if (winery != null && winery.getName() != null) {
                ((TextView) findViewById(R.id.winery_name)).setText(winery.getName());
            }
            TextView row = new TextView(this);
            row.setText(vintage.getName());
            winesList.addView(row);
        }
        // Hidden after the rows are added, even when the list was empty.
        findViewById(R.id.progress_bar).setVisibility(View.GONE);
    }
}
