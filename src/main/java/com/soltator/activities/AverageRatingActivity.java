/*
 * Shows one vintage's average rating and rating count, read from the local database by the
 * VINTAGE_ID extra through the vintage's linked statistics.
 */
package com.soltator.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageStatistics;

import app.listeners2.AverageRatingBaseActivity;
import database.DaoProvider;
import soltator.web.app.R;

/**
 * A vintage's average rating and how many ratings it rests on (extra "VINTAGE_ID"), from the
 * stored vintage statistics; "-" when none are stored.
 */
public class AverageRatingActivity extends AverageRatingBaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_average_rating);
        Vintage vintage = DaoProvider.getVintageDao().load(getIntent().getLongExtra("VINTAGE_ID", 0L));
        VintageStatistics statistics = vintage != null ? vintage.getLocal_statistics() : null;
        TextView average = findViewById(R.id.average_rating);
        // Any missing link gives "-": no stored vintage, no statistics, or a null average or
        // count; otherwise both values fill the average_rating format string.
        average.setText(statistics != null && statistics.getRatings_average() != null && statistics.getRatings_count() != null
                ? getString(R.string.average_rating, statistics.getRatings_average(), statistics.getRatings_count()) : "-");
    }
}
