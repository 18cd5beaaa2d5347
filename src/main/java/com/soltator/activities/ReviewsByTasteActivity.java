package com.soltator.activities;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.databasemanager.vivinomodels.VintageDao;
import com.soltator.databasemanager.vivinomodels.WineDao;

import analytics.Analytics;
import database.DaoProvider;
import soltator.web.app.R;

/**
 * The reviews with a note of a wine's vintages kept on this device (extra wine_id; the taste
 * tapped comes as selected_flavor). From a style page, extra style_id names the style instead and
 * title the page's title.
 */
public class ReviewsByTasteActivity extends AppCompatActivity {
    public LinearLayout reviewsView;
    public Analytics analytics;

    /** The reviews' rows; a review's translate action opens the translation over its button. */
    public static class ReviewAdapter {
        public final ReviewsByTasteActivity outer;
        public final Context context;

        public ReviewAdapter(ReviewsByTasteActivity outer) {
            this.outer = outer;
            this.context = outer;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_reviews);
        analytics = Analytics.getInstance();
        if (getIntent().hasExtra("title")) {
            setTitle(getIntent().getStringExtra("title"));
        }
        reviewsView = findViewById(R.id.reviews);
        String sql = "SELECT R." + ReviewDao.Properties.Note.columnName + " FROM " + ReviewDao.TABLENAME + " R JOIN " + VintageDao.TABLENAME
                + " V ON V.ID = R." + ReviewDao.Properties.VintageId.columnName + " JOIN " + WineDao.TABLENAME + " W ON W.ID = V."
                + VintageDao.Properties.Wine_id.columnName + " WHERE R." + ReviewDao.Properties.Note.columnName + " IS NOT NULL AND (W.ID = ? OR W."
                + WineDao.Properties.Style_id.columnName + " = ?)";
        long wineId = getIntent().getLongExtra("wine_id", -1);
        long styleId = getIntent().getLongExtra("style_id", -1);
        try (Cursor cursor = DaoProvider.rawQuery(sql, String.valueOf(wineId), String.valueOf(styleId))) {
            while (cursor.moveToNext()) {
                TextView row = new TextView(this);
                row.setText(cursor.getString(0));
                reviewsView.addView(row);
            }
        }
    }
}
