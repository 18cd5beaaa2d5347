/*
 * Turns the intent's filter extras into a relative "explore" URL with query parameters, sends it
 * through the shared API service and fills a list from the answer. The matches list and the
 * adapter's text rows are appended together in the same order, so a row's position indexes its
 * MatchBackend. A tap opens that row's vintage, and the filters button passes the same extras on.
 * The empty view keeps the layout's text until the request ends, then shows a no-wines or
 * not-online message.
 */
package com.soltator.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.soltator.marketsection.activities.FetchVintageInfoActivity;
import com.soltator.restmanager.vivinomodels.ExploreResult;
import com.soltator.restmanager.vivinomodels.MatchBackend;
import com.soltator.wineexplorer.activities.MoreFiltersActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import api.ApiClient;
import soltator.web.app.R;

/**
 * The wines the explore search finds for the filters navigation.SearchNavigator hands on (grape,
 * style, region or country ids, a minimum rating, a price range, a merchant); a row opens its wine.
 */
public class WineExplorerActivity extends AppCompatActivity {

    /**
     * Runs parallel to the adapter's rows: entry n is the match behind row n.
     */
    public final List<MatchBackend> matches = new ArrayList<>();
    public ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wine_explorer);
        ListView list = findViewById(R.id.explorer_list);
        list.setEmptyView(findViewById(R.id.explorer_empty));
        // Starts empty; rows are added only when the explore response arrives.
        adapter = new ArrayAdapter<>(this, R.layout.wine_list_item);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> startActivity(new Intent(this, FetchVintageInfoActivity.class)
                .putExtra("VINTAGE_ID", (long) matches.get(position).vintage.getId())));
        // The full filters list, opened with this explorer's filters, whose "find wines" opens the explorer again with them.
        findViewById(R.id.filters).setOnClickListener(v -> startActivity(new Intent(this, MoreFiltersActivity.class).putExtras(getIntent()).putExtra("source", "explore")));

        Uri.Builder url = Uri.parse("explore").buildUpon();
        // Each list filter becomes one repeated key[] parameter per value, e.g. grape_ids holding
        // 2 and 5 adds grape_ids[] twice, once with 2 and once with 5. An absent extra adds
        // nothing, and a present one must be an ArrayList or the cast throws.
        for (String key : new String[] {"grape_ids", "wine_style_ids", "region_ids", "country_codes"}) {
            ArrayList<?> values = (ArrayList<?>) getIntent().getSerializableExtra(key);
            for (Object value : values != null ? values : new ArrayList<>()) {
                url.appendQueryParameter(key + "[]", String.valueOf(value));
            }
        }
        // Numeric filters are sent only when their extra exists, so the 0 defaults are never sent;
        // a float such as 4 is written as "4.0".
        if (getIntent().hasExtra("min_rating")) {
            url.appendQueryParameter("min_rating", String.valueOf(getIntent().getFloatExtra("min_rating", 0)));
        }
        if (getIntent().hasExtra("price_min")) {
            url.appendQueryParameter("price_range_min", String.valueOf(getIntent().getFloatExtra("price_min", 0)));
        }
        if (getIntent().hasExtra("price_max")) {
            url.appendQueryParameter("price_range_max", String.valueOf(getIntent().getFloatExtra("price_max", 0)));
        }
        if (getIntent().hasExtra("merchant_id")) {
            url.appendQueryParameter("merchant_ids[]", String.valueOf(getIntent().getLongExtra("merchant_id", 0)));
        }
        // The answer comes through enqueue, so the list fills only after onCreate has returned.
        ApiClient.getInstance().getService().explore(url.build().toString(), 25).enqueue(new retrofit2.Callback<ExploreResult>() {
            @Override
            public void onResponse(retrofit2.Call<ExploreResult> call, retrofit2.Response<ExploreResult> response) {
                // A failed status, an empty body or missing matches leaves the list empty, and the
                // message set below then reads no wines found.
                if (response.isSuccessful() && response.body() != null && response.body().matches != null) {
                    for (MatchBackend match : response.body().matches) {
                        matches.add(match);
                        // With a price, a row is the name, a line break, the currency and the
                        // amount to two decimals, e.g. "Name\nEUR 12.50"; Locale.US keeps the
                        // decimal point a dot.
                        adapter.add(match.price == null ? match.vintage.getName()
                                : String.format(Locale.US, "%s\n%s %.2f", match.vintage.getName(), match.price.currency, match.price.amount));
                    }
                }
                ((TextView) findViewById(R.id.explorer_empty)).setText(R.string.no_wines_found);
            }

            // Nothing was added to the list, so the empty view stays up showing this message.
            @Override
            public void onFailure(retrofit2.Call<ExploreResult> call, Throwable t) {
                ((TextView) findViewById(R.id.explorer_empty)).setText(R.string.not_online_message);
            }
        });
    }
}
