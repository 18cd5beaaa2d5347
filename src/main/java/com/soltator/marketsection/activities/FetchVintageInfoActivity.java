/*
 * Loads one vintage by the VINTAGE_ID extra, saves it through VintageMapper, then opens
 * VintageDetailsActivity for the same id and closes itself. An unsuccessful response, an empty
 * body or a network failure instead hides the progress bar and shows an error.
 */
package com.soltator.marketsection.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.soltator.activities.VintageDetailsActivity;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import api.ApiClient;
import app.navigation.VintageMapper;
import soltator.web.app.R;

/**
 * Fetches a vintage the app does not hold yet (extra VINTAGE_ID), stores it and opens its page in
 * its place; a failed fetch says so.
 */
public class FetchVintageInfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fetch_vintage_info);
        // A missing extra gives 0, which is still requested.
        final long vintageId = getIntent().getLongExtra("VINTAGE_ID", 0);
        ApiClient.getInstance().getService().getVintage(vintageId).enqueue(new retrofit2.Callback<VintageBackend>() {
            @Override
            public void onResponse(retrofit2.Call<VintageBackend> call, retrofit2.Response<VintageBackend> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // The details page is sent only the id, so the vintage is saved before it
                    // starts.
                    VintageMapper.saveVintage(response.body(), false);
                    Intent intent = new Intent(FetchVintageInfoActivity.this, VintageDetailsActivity.class).putExtra("VINTAGE_ID", vintageId);
                    // The caller's FROM_SCREEN value is passed on under the key from.
                    if (getIntent().hasExtra("FROM_SCREEN")) {
                        intent.putExtra("from", getIntent().getSerializableExtra("FROM_SCREEN"));
                    }
                    startActivity(intent);
                    // Finishing removes this screen, so going back skips it.
                    finish();
                } else {
                    failed();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<VintageBackend> call, Throwable t) {
                failed();
            }
        });
    }

    /**
     * Leaves the screen open with the error text.
     */
    void failed() {
        findViewById(R.id.progress_bar).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.fetch_error)).setText(R.string.oops_error);
    }
}
