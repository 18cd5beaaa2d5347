/*
 * Shows what was read from a photo of a wine list: onCreate sets up the result list and a status
 * line, matchLines sends the text reader's lines to the server with a ScanMatchCallback, and
 * showMatches fills the list with each line and the wine matched to it. Tapping a row opens
 * WineListResultActivity with every line's text, vintage id and name, starting at the tapped line.
 * resultList and statusView are only set in onCreate, so showMatches must not run before it.
 */
package com.soltator.activities;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.android.camera.TextReader;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.jsonModels.MenuScanMatch;

import java.util.List;

import api.ApiClient;
import app.listeners2.ScanMatchCallback;
import app.listeners2.ScrollToThirdItemTask;
import app.navigation.OnboardingFlags;
import app.scan.ImageScale;
import soltator.web.app.R;

/**
 * Wine-list results: the lines read from the photo, each with the wine it was matched to.
 */
public abstract class BaseMenuScanActivity extends BaseActivity {

    public RecyclerView resultList;
    public TextView statusView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_scan);
        resultList = findViewById(R.id.result_list);
        resultList.setLayoutManager(new LinearLayoutManager(this));
        statusView = findViewById(R.id.scan_status);
        statusView.setText(R.string.reading_wine_list);
    }

    /** Asks the server for the wine on each line read. */
    public void matchLines(TextReader reader) {
        // Only the lines go in the request; the reader's boxes, lines and image size go to the
        // callback.
        ApiClient.getInstance().getService().matchWineList(reader.lines)
                .enqueue(new ScanMatchCallback(this, reader.boxes, reader.lines, new ImageScale(reader.width, reader.height)));
    }

    public void showMatches(List<MenuScanMatch<Vintage>> matches) {
        // With no matches the status says so, and the list and the onboarding flag are left as
        // they were.
        if (matches == null) {
            statusView.setText(R.string.wine_list_not_matched);
            return;
        }
        // The scan-list onboarding step is marked done once a result comes back, even if no line
        // was matched.
        OnboardingFlags.setCompleted(OnboardingFlags.StepType.SCAN_LIST);
        // Counts the matched lines: for 5 lines of which 3 have a vintage, wines_found gets 3 and
        // 5.
        int found = 0;
        for (MenuScanMatch<Vintage> match : matches) {
            found += match.vintage != null ? 1 : 0;
        }
        statusView.setText(getString(R.string.wines_found, found, matches.size()));
        resultList.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(getLayoutInflater().inflate(R.layout.item_compare_wine, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                MenuScanMatch<Vintage> match = matches.get(position);
                ((TextView) holder.itemView).setText(match.text + "\n"
                        + (match.vintage != null ? match.vintage.getName() : getString(R.string.no_match)));
                // The position is read when the row is tapped, not when it was bound, so it is
                // still right if rows have moved since.
                holder.itemView.setOnClickListener(v -> openResults(matches, holder.getBindingAdapterPosition()));
            }

            @Override
            public int getItemCount() {
                return matches.size();
            }
        });
        // Posted so the scroll runs after the list has laid out its new adapter.
        resultList.post(new ScrollToThirdItemTask(this));
    }

    /** The lines one at a time, from the tapped one. */
    public void openResults(List<MenuScanMatch<Vintage>> matches, int position) {
        // Three arrays in the same order as matches; a line with no match gets id 0 and a null
        // name.
        String[] texts = new String[matches.size()];
        String[] names = new String[matches.size()];
        long[] vintageIds = new long[matches.size()];
        for (int i = 0; i < matches.size(); i++) {
            MenuScanMatch<Vintage> match = matches.get(i);
            texts[i] = match.text;
            vintageIds[i] = match.vintage != null ? match.vintage.getId() : 0L;
            names[i] = match.vintage != null ? match.vintage.getName() : null;
        }
        startActivity(new android.content.Intent(this, WineListResultActivity.class).putExtra("texts", texts)
                .putExtra("vintage_ids", vintageIds).putExtra("vintage_names", names).putExtra("position", position));
    }
}
