package search;

import android.view.View;

import results.SearchResult;

/** A result row made from a wine the text search found: the vintage the query names, else its first. */
public class SearchResultItem extends SearchResult {
    public final SearchResultLoader.Entry entry;

    public SearchResultItem(SearchResultLoader.Entry entry, String query, View.OnClickListener clickListener) {
        super(SearchResultLoader.findVintage(query, entry.wine.vintages), null, clickListener);
        this.entry = entry;
    }
}
