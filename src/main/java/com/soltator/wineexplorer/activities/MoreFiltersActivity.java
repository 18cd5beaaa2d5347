package com.soltator.wineexplorer.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.soltator.databasemanager.vivinomodels.WineExplorerSearch;
import com.soltator.marketsection.activities.GrapeBrowserActivity;

import java.util.ArrayList;

import app.ui.listeners.MultiActionClickListener;
import soltator.web.app.R;

/**
 * The wine filters: price range, minimum rating and grapes (picked in the grape picker); "find wines" opens the explorer with them. Extra "source" names the screen it came from.
 */
public class MoreFiltersActivity extends AppCompatActivity {
    public static final int GRAPES_REQUEST_CODE = 1;

    public WineExplorerSearch filters;
    public String sourceView;
    public EditText priceMin;
    public EditText priceMax;
    public EditText minRating;
    public TextView summary;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_filters);
        filters = new WineExplorerSearch();
        sourceView = getIntent().getStringExtra("source");
        priceMin = findViewById(R.id.price_min);
        priceMax = findViewById(R.id.price_max);
        minRating = findViewById(R.id.min_rating);
        summary = findViewById(R.id.filters_summary);
        // The filters the explorer was opened with, under FilterNavigator's keys.
        Intent intent = getIntent();
        filters.setGrape_ids((ArrayList<Long>) intent.getSerializableExtra("grape_ids"));
        filters.setWine_style_ids((ArrayList<Long>) intent.getSerializableExtra("wine_style_ids"));
        filters.setRegion_ids((ArrayList<Long>) intent.getSerializableExtra("region_ids"));
        filters.setCountry_codes((ArrayList<String>) intent.getSerializableExtra("country_codes"));
        if (intent.hasExtra("price_min")) {
            priceMin.setText(String.valueOf(intent.getFloatExtra("price_min", 0)));
        }
        if (intent.hasExtra("price_max")) {
            priceMax.setText(String.valueOf(intent.getFloatExtra("price_max", 0)));
        }
        if (intent.hasExtra("min_rating")) {
            minRating.setText(String.valueOf(intent.getFloatExtra("min_rating", 0)));
        }
        findViewById(R.id.find_wines).setOnClickListener(new MultiActionClickListener(this, 12));
        findViewById(R.id.grapes).setOnClickListener(v -> {
            long[] ids = new long[filters.getGrape_ids() != null ? filters.getGrape_ids().size() : 0];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = filters.getGrape_ids().get(i);
            }
            startActivityForResult(new Intent(this, GrapeBrowserActivity.class).putExtra("grape_ids", ids), GRAPES_REQUEST_CODE);
        });
    }

    /** The grapes picked in the grape picker filter the wines. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GRAPES_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            ArrayList<Long> grapeIds = new ArrayList<>();
            for (long id : data.getLongArrayExtra("grape_ids")) {
                grapeIds.add(id);
            }
            filters.setGrape_ids(grapeIds);
        }
    }

    /** Reads the fields into the filters; an empty price field is the range's end (no maximum is Float.MAX_VALUE), no rating is none. */
    public void readFilters() {
        filters.setPrice_range_minimum(readFloat(priceMin, 0f));
        filters.setPrice_range_maximum(readFloat(priceMax, Float.MAX_VALUE));
        filters.setAverage_rating(readFloat(minRating, null));
    }

    /** Shows the filters as read; no maximum reads as a price from the minimum. */
    public void refreshResults() {
        float rating = filters.getAverage_rating() != null ? filters.getAverage_rating() : 0f;
        summary.setText(filters.getPrice_range_maximum() == Float.MAX_VALUE
                ? getString(R.string.filters_summary_no_maximum, filters.getPrice_range_minimum(), rating)
                : getString(R.string.filters_summary, filters.getPrice_range_minimum(), filters.getPrice_range_maximum(), rating));
    }

    /** A field that holds no number (empty, or a lone "." typed) counts as empty. */
    static Float readFloat(EditText field, Float empty) {
        String text = field.getText().toString().trim();
        try {
            return TextUtils.isEmpty(text) ? empty : Float.valueOf(text);
        } catch (NumberFormatException e) {
            return empty;
        }
    }
}
