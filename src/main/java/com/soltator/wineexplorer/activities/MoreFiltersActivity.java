package com.soltator.wineexplorer.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.soltator.databasemanager.vivinomodels.WineExplorerSearch;

import app.ui.listeners.MultiActionClickListener;
import soltator.web.app.R;

/**
 * The wine filters: price range and minimum rating; "find wines" opens the explorer with them. Extra "source" names the screen it came from.
 */
public class MoreFiltersActivity extends AppCompatActivity {
    public static final int REQUEST_CODE = 0;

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
        findViewById(R.id.find_wines).setOnClickListener(new MultiActionClickListener(this, 12));
    }

    /** Reads the fields into the filters; an empty price field is the range's end, no rating is none. */
    public void readFilters() {
        filters.setPrice_range_minimum(readFloat(priceMin, 0f));
        filters.setPrice_range_maximum(readFloat(priceMax, Float.MAX_VALUE));
        filters.setAverage_rating(readFloat(minRating, null));
    }

    /** Shows the filters as read. */
    public void refreshResults() {
        summary.setText(getString(R.string.filters_summary, filters.getPrice_range_minimum(), filters.getPrice_range_maximum(),
                filters.getAverage_rating() != null ? filters.getAverage_rating() : 0f));
    }

    static Float readFloat(EditText field, Float empty) {
        String text = field.getText().toString().trim();
        return TextUtils.isEmpty(text) ? empty : Float.valueOf(text);
    }
}
