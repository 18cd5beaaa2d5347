/*
 * Builds one match per scanned line from parallel extras, taking each wine from the local vintage
 * store or, if it is not stored, from a stub made of the given id and name. The lines fill a
 * RecyclerView, and one line at a time is shown through select, which sets selectedMatch.
 * showReviews, openSelected and the previous and next buttons all read that field, so select must
 * run before any of them. The best reviews for all matched wines are requested once, and the shown
 * line's reviews are redrawn when they arrive. Confirming the search box looks its text up and
 * opens the first wine found.
 */
package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.jsonModels.MenuScanMatch;
import com.soltator.restmanager.jsonModels.SearchWines;
import com.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.views.ExpandablePanel;
import com.soltator.views.WineListResultView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import api.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import app.listeners2.ReviewPanelExpandTask;
import app.listeners2.WineListSearchCallback;
import app.listeners2.WineListVintageCallback;
import app.listeners2.WineReviewsCallback;
import app.tasks.BackgroundTaskRunner;
import database.DaoProvider;
import retrofit2.Response;
import soltator.web.app.R;

/**
 * The lines of a scanned wine list (extras "texts", "vintage_ids" with 0 for a line without a wine,
 * "vintage_names", and "position", the line shown first), one at a time with the best reviews of
 * its wine; the wine opens on its page, and a line can be searched again as typed.
 */
public class WineListResultActivity extends BaseActivity {
    public EditText searchInput;
    public TextView lineView;
    public TextView wineView;
    public Button previousButton;
    public Button nextButton;
    public ExpandablePanel reviewPanel;
    public LinearLayout reviewList;
    public WineListResultView resultView;
    public View resultsView;
    public RecyclerView resultsList;
    public boolean loading;
    /**
     * One entry per scanned line, in line order; a line without a wine has a null vintage.
     */
    public final List<MenuScanMatch<Vintage>> matches = new ArrayList<>();
    /**
     * Maps a vintage id to its best reviews. It is empty until the reviews request answers, and a
     * missing key means no reviews are shown.
     */
    public final Map<Long, List<ReviewBackend>> reviewsByVintage = new HashMap<>();
    /**
     * The shown line: set by select and read by every action that works on the current line.
     */
    public MenuScanMatch<Vintage> selectedMatch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wine_list_result);
        searchInput = findViewById(R.id.search_input);
        lineView = findViewById(R.id.line_text);
        wineView = findViewById(R.id.wine_name);
        previousButton = findViewById(R.id.previous);
        nextButton = findViewById(R.id.next);
        reviewPanel = findViewById(R.id.review_panel);
        reviewList = findViewById(R.id.review_list);
        resultView = findViewById(R.id.result_view);
        // One widget serves both as the generic view and as the RecyclerView, so setLoading's
        // dimming and the adapter act on the same list.
        resultsView = resultView;
        resultsList = resultView;

        Intent intent = getIntent();
        String[] texts = intent.getStringArrayExtra("texts");
        long[] vintageIds = intent.getLongArrayExtra("vintage_ids");
        String[] names = intent.getStringArrayExtra("vintage_names");
        StringBuilder ids = new StringBuilder();
        // A null texts gives no lines. The loop also reads vintageIds and names at the same index,
        // so those arrays must be at least as long as texts.
        for (int i = 0; texts != null && i < texts.length; i++) {
            MenuScanMatch<Vintage> match = new MenuScanMatch<>();
            match.setId(i);
            match.line = i;
            match.text = texts[i];
            // An id of 0 or less marks a line without a wine: it gets no vintage and is left out
            // of the review request.
            if (vintageIds[i] > 0) {
                Vintage vintage = DaoProvider.getVintageDao().load(vintageIds[i]);
                // A wine missing from the local store gets a stub holding only the id and name
                // from the extras. That is enough for the shown name, the reviews key and opening
                // its page.
                if (vintage == null) {
                    vintage = new Vintage();
                    vintage.setId(vintageIds[i]);
                    vintage.setName(names[i]);
                }
                match.setVintage(vintage);
                // Builds a comma-separated list of matched ids, e.g. vintage_ids 12, 0, 7 give
                // "12,7".
                ids.append(ids.length() > 0 ? "," : "").append(vintageIds[i]);
            }
            matches.add(match);
        }
        // Closing here keeps select and showReviews from running with no line to show.
        if (matches.isEmpty()) {
            finish();
            return;
        }
        // The result view is given this same list object, so it sees exactly the lines held here.
        resultView.matches = matches;
        resultView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(getLayoutInflater().inflate(R.layout.item_compare_wine, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(matches.get(position).text);
                // Reads the position at tap time rather than at bind time. A holder with no
                // position gives -1, which select ignores.
                holder.itemView.setOnClickListener(v -> select(holder.getBindingAdapterPosition()));
            }

            @Override
            public int getItemCount() {
                return matches.size();
            }
        });
        // The lines show, dimmed until they have settled.
        resultsList.post(new BackgroundTaskRunner(this, 11));
        // With the first line shown, previous asks for -1, which select ignores; next past the
        // last line is ignored the same way.
        previousButton.setOnClickListener(v -> select(matches.indexOf(selectedMatch) - 1));
        nextButton.setOnClickListener(v -> select(matches.indexOf(selectedMatch) + 1));
        findViewById(R.id.open_wine).setOnClickListener(v -> openSelected());
        searchInput.setOnEditorActionListener((v, actionId, event) -> {
            search();
            return true;
        });
        select(Math.max(0, Math.min(intent.getIntExtra("position", 0), matches.size() - 1)));
        // Skipped when no line has a wine, since the id list would be empty.
        if (ids.length() > 0) {
            // The map is filled by the callback; the shown line's reviews follow it.
            ApiClient.getInstance().getService().getBestReviewsForVintages(ids.toString(), 3).enqueue(new WineReviewsCallback(this) {
                @Override
                public void onResponse(retrofit2.Call<Map<Long, List<ReviewBackend>>> call, retrofit2.Response<Map<Long, List<ReviewBackend>>> response) {
                    // The parent handling runs first so the map holds the answer before
                    // showReviews reads it. Lines not shown read the map later, when they are
                    // selected.
                    super.onResponse(call, response);
                    showReviews();
                }
            });
        }
    }

    /** Dims the results while they load. */
    public void setLoading(boolean loading) {
        this.loading = loading;
        // Half opacity while loading, full otherwise.
        resultsList.setAlpha(loading ? 0.5f : 1f);
    }

    /** Shows the line at position; the review panel closes for a line with a wine. */
    public void select(int position) {
        // Out-of-range positions do nothing, and the current line stays shown.
        if (position < 0 || position >= matches.size()) {
            return;
        }
        selectedMatch = matches.get(position);
        Vintage vintage = selectedMatch.getVintage();
        lineView.setText(selectedMatch.text);
        wineView.setText(vintage != null ? vintage.getName() : getString(R.string.no_match));
        // The search box starts with the line's own text, so confirming it unchanged searches the
        // line as scanned.
        searchInput.setText(selectedMatch.text);
        // Only a line with a wine can be opened; openSelected checks the vintage as well.
        findViewById(R.id.open_wine).setEnabled(vintage != null);
        setPreviousEnabled(position > 0);
        setNextEnabled(this, position < matches.size() - 1);
        // Redrawn on every selection so the panel never keeps the previous line's reviews.
        showReviews();
        if (vintage != null) {
            reviewPanel.post(new ReviewPanelExpandTask(this, vintage.getId()));
        }
    }

    /** The best reviews of the shown line's wine, in the review panel. */
    public void showReviews() {
        // Cleared first so rows from the previously shown line are not kept.
        reviewList.removeAllViews();
        Vintage vintage = selectedMatch.getVintage();
        // A line with no wine, or a wine with no answer yet, gives null and an empty panel.
        List<ReviewBackend> reviews = vintage != null ? reviewsByVintage.get(vintage.getId()) : null;
        for (int i = 0; reviews != null && i < reviews.size(); i++) {
            TextView row = (TextView) getLayoutInflater().inflate(R.layout.vintage_review_item, reviewList, false);
            ReviewBackend review = reviews.get(i);
            // Uses one decimal with Locale.US, e.g. rating 4 and note "Crisp" give "4.0  Crisp"
            // with two spaces; without a note the row is only "4.0".
            row.setText(review.getNote() != null ? String.format(Locale.US, "%.1f  %s", review.getRating(), review.getNote())
                    : String.format(Locale.US, "%.1f", review.getRating()));
            reviewList.addView(row);
        }
    }

    public void setPreviousEnabled(boolean enabled) {
        previousButton.setEnabled(enabled);
    }

    public static void setNextEnabled(WineListResultActivity activity, boolean enabled) {
        activity.nextButton.setEnabled(enabled);
    }

    /** Fetches the shown line's wine and opens it. */
    public void openSelected() {
        Vintage vintage = selectedMatch.getVintage();
        if (vintage != null) {
            // The callback is given the line's scanned text, not what is typed in the search box.
            ApiClient.getInstance().getService().getVintage(vintage.getId()).enqueue(new WineListVintageCallback(this, selectedMatch.text));
        }
    }

    /** Looks the typed wine up and opens the first vintage found; a blank search asks nothing. */
    public void search() {
        // The text is trimmed, so a box holding only spaces counts as blank.
        String query = searchInput.getText().toString().trim();
        if (TextUtils.isEmpty(query)) {
            return;
        }
        ApiClient.getInstance().getService().findVintages(query).enqueue(new Callback<SearchWines>() {
            @Override
            public void onResponse(Call<SearchWines> call, Response<SearchWines> response) {
                // Only the first vintage of the results is fetched. An unsuccessful status, an
                // empty body or an empty list shows a no-match toast instead.
                if (response.isSuccessful() && response.body() != null && response.body().vintages != null && !response.body().vintages.isEmpty()) {
                    ApiClient.getInstance().getService().getVintage(response.body().vintages.get(0).getId())
                            .enqueue(new WineListSearchCallback(WineListResultActivity.this));
                } else {
                    // The toast is posted to the UI thread.
                    runOnUiThread(() -> CoreApplication.showToast(R.string.no_match));
                }
            }

            @Override
            public void onFailure(Call<SearchWines> call, Throwable t) {
                // A network or parsing failure shows the general error toast.
                runOnUiThread(() -> CoreApplication.showToast(R.string.error));
            }
        });
    }

    /** The wine's page; the query is what found it. */
    public void openVintage(long vintageId, CharSequence query) {
        // A null query is passed on as a null "query" extra; "from" is always "Wine list".
        startActivity(new Intent(this, VintageDetailsActivity.class).putExtra("VINTAGE_ID", vintageId)
                .putExtra("from", "Wine list").putExtra("query", query != null ? query.toString() : null));
    }
}
