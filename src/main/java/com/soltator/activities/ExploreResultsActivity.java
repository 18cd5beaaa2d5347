/*
 * Fetches the wines matching an explore query and lists each one as a text row with its price.
 * buildUrl turns the intent's query, extras and the sort picked in offerModel into one request
 * address, and reloadResults sends it and shows the answer or just hides the progress bar. The
 * sort button is wired to offerModel, and reloadResults uses that model's sortData on each later
 * load.
 */
package com.soltator.activities;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.soltator.restmanager.vivinomodels.ExploreResult;
import com.soltator.restmanager.vivinomodels.MatchBackend;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

import api.ApiClient;
import app.merchandising.OfferModel;
import app.ui.actions.ActionClickListener;
import soltator.web.app.R;

/**
 * The wines an explore query finds, with their prices: the query is the intent's data
 * (ExploreQueryUrls) and the extras merchant_id, styles, grapes and regions. The header's sort
 * button picks their order.
 */
public class ExploreResultsActivity extends AppCompatActivity {
    public LinearLayout resultsList;
    public OfferModel offerModel;
    public OfferModel.HeaderViewHolder header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_explore_results);
        resultsList = findViewById(R.id.results);
        offerModel = new OfferModel(this);
        header = new OfferModel.HeaderViewHolder(findViewById(R.id.sort_header));
        // buildUrl reads the sort from offerModel, which is set here before the first load.
        offerModel.binding = header;
        header.sortButton.setOnClickListener(new ActionClickListener(offerModel, header, 11));
        reloadResults(true);
    }

    /** Loads the results again, in the order picked (offerModel.sortData). */
    public void reloadResults(boolean showProgress) {
        if (showProgress) {
            findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
        }
        // Asks for 20 results per request.
        ApiClient.getInstance().getService().explore(buildUrl(), 20).enqueue(new retrofit2.Callback<ExploreResult>() {
            @Override
            public void onResponse(retrofit2.Call<ExploreResult> call, retrofit2.Response<ExploreResult> response) {
                if (response.isSuccessful() && response.body() != null) {
                    runOnUiThread(() -> showResults(response.body()));
                } else {
                    // An unsuccessful answer or an empty body leaves the previous rows and only
                    // hides the progress bar.
                    runOnUiThread(() -> findViewById(R.id.progress_bar).setVisibility(View.GONE));
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ExploreResult> call, Throwable t) {
                runOnUiThread(() -> findViewById(R.id.progress_bar).setVisibility(View.GONE));
            }
        });
    }

    /** The server's explore address for the intent's query. */
    public String buildUrl() {
        // A relative path; the API client resolves it against its base address.
        Uri.Builder url = Uri.parse("explore/uwpp").buildUpon();
        Uri data = getIntent().getData();
        if (data != null && data.getQuery() != null) {
            // The intent's query is copied as it is. It must be set before the appends below,
            // because setting the query afterwards would replace them.
            url.encodedQuery(data.getEncodedQuery());
        }
        if (getIntent().hasExtra("merchant_id")) {
            // 0 is only a default; this line runs only when the extra is present.
            url.appendQueryParameter("merchant_ids[]", String.valueOf(getIntent().getLongExtra("merchant_id", 0)));
        }
        addAll(url, "wine_style_ids[]", getIntent().getSerializableExtra("styles"));
        addAll(url, "grape_ids[]", getIntent().getSerializableExtra("grapes"));
        addAll(url, "region_ids[]", getIntent().getSerializableExtra("regions"));
        // The sort is added only once a choice exists; before that the server's default order
        // applies.
        if (offerModel != null && offerModel.sortData != null) {
            url.appendQueryParameter("order_by", offerModel.sortData.orderBy);
            url.appendQueryParameter("order", offerModel.sortData.order);
        }
        return url.build().toString();
    }

    private static void addAll(Uri.Builder url, String key, Serializable ids) {
        // Anything that is not a List, including a missing extra (null), adds nothing. Each item
        // is added under the same key, e.g. grapes [3, 7] give grape_ids[]=3 and grape_ids[]=7.
        if (ids instanceof List) {
            for (Object id : (List) ids) {
                url.appendQueryParameter(key, String.valueOf(id));
            }
        }
    }

    public void showResults(ExploreResult result) {
        // Clears the old rows, so a reload never shows results twice.
        resultsList.removeAllViews();
        if (result.matches != null) {
            for (MatchBackend match : result.matches) {
                TextView row = new TextView(this);
                // Locale.US keeps a dot as the decimal separator. A price of "EUR" and 12.5
                // appends "  EUR 12.50"; a match with no price adds nothing.
                String price = match.price != null ? String.format(Locale.US, "  %s %.2f", match.price.currency, match.price.amount) : "";
                row.setText(match.vintage.getName() + price);
                resultsList.addView(row);
            }
        }
        ((TextView) findViewById(R.id.results_count)).setText(getResources().getQuantityString(R.plurals.explore_results_count, result.records_matched, result.records_matched));
        findViewById(R.id.progress_bar).setVisibility(View.GONE);
    }
}
