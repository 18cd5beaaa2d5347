/*
 * Goes through every local entry of the current user, newest first, and keeps those that match the
 * vintage id or, in the wine mode, the wine id. It adds one text row per kept entry. Tapping a row
 * builds a scan screen for that entry in the MYLOG section.
 */
package com.soltator.activities;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

import app.navigation.MarketSection;
import app.navigation.ScanScreenBuilder;
import database.DaoProvider;
import soltator.web.app.R;

/**
 * The user's own entries of a vintage (extras "title", VINTAGE_ID, "arg_vintage_detail_type"; with
 * TYPE_LOG_WISHLIST_OTHER and "wine_id", of any vintage of that wine). A row opens the entry.
 */
public class MyLogRelatedWines extends BaseActivity {
    public final List<UserVintage> entries = new ArrayList<>();
    public LinearLayout entriesView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_log_related_wines);
        setTitle(getIntent().getStringExtra("title"));
        entriesView = findViewById(R.id.entries);
        long vintageId = getIntent().getLongExtra("VINTAGE_ID", 0L);
        long wineId = getIntent().getLongExtra("wine_id", 0L);
        // The wine mode needs both the TYPE_LOG_WISHLIST_OTHER type and a non-zero wine id.
        // Otherwise entries are matched by VINTAGE_ID, which is 0 when the extra is missing.
        boolean ofWine = getIntent().getSerializableExtra("arg_vintage_detail_type") == SensorHostActivity.VintageDetailType.TYPE_LOG_WISHLIST_OTHER
                && wineId != 0L;
        // Filtering happens in memory over all of the user's entries, since a match may go through
        // each entry's local vintage.
        for (UserVintage userVintage : DaoProvider.getUserVintageDao().queryBuilder()
                .where(UserVintageDao.Properties.User_id.eq(CoreApplication.getUserId())).orderDesc(UserVintageDao.Properties.Created_at).list()) {
            Vintage vintage = userVintage.getLocal_vintage();
            // The wine and vintage ids come back boxed, so each is checked for null before ==
            // unboxes it against the long.
            if (ofWine ? vintage != null && vintage.getWine_id() != null && vintage.getWine_id() == wineId
                    : userVintage.getVintage_id() != null && userVintage.getVintage_id() == vintageId) {
                entries.add(userVintage);
            }
        }
        for (UserVintage userVintage : entries) {
            TextView row = (TextView) getLayoutInflater().inflate(R.layout.vintage_review_item, entriesView, false);
            Vintage vintage = userVintage.getLocal_vintage();
            String name = vintage != null ? vintage.getName() : "";
            // A row shows the vintage name, two spaces and the creation date, or the name alone
            // when there is no date. An entry without a vintage shows an empty name.
            row.setText(userVintage.getCreated_at() != null ? name + "  " + DateFormat.getDateInstance().format(userVintage.getCreated_at()) : name);
            row.setOnClickListener(v -> {
                ScanScreenBuilder builder = new ScanScreenBuilder(this);
                builder.setUserVintage(userVintage);
                builder.section = MarketSection.MYLOG;
                builder.start();
            });
            entriesView.addView(row);
        }
    }
}
