/*
 * Shows text-search results through the shared results adapter in list form. It reuses the base
 * row binding and adds one click handler on the price view of the rows that qualify.
 */
package search;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import app.search.SearchResultsAdapter;
import app.ui.actions.ActionClickListener;
import results.SearchResult;
import searchresults.SearchVintage;

/**
 * The text search's results; a found vintage's price opens the quantity picker to buy it.
 */
public class TextSearchAdapter extends SearchResultsAdapter {

    public TextSearchAdapter(AppCompatActivity activity, List<SearchResult> entries, String query, Listener listener) {
        super(activity, entries, query, PresentationType.LIST, false, listener);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        SearchResult entry = entries.get(position);
        // Only SearchVintage rows with a known price get the handler; other rows keep what the
        // base binding set.
        if (entry instanceof SearchVintage && entry.price != null) {
            holder.price.setOnClickListener(new ActionClickListener(this, entry, 17));
        }
    }
}
