/*
 * Copies fetched prices onto the adapter's result entries and then redraws the list. Each entry is
 * matched by its vintage id against the response's vintages map.
 */
package callbacks;

import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;

import java.util.List;

import app.fragments.SearchAllSoltatorFragment2;
import app.navigation.PriceHelper;
import app.search.SearchResultsAdapter;
import results.SearchResult;
import search.SearchResultLoader;

/**
 * Puts the prices fetched for a page of text-search results on the rows showing them.
 */
public class VintageResultCallback implements PriceHelper.Listener {
    public final SearchAllSoltatorFragment2 fragment;
    public final long page;
    public final List<SearchResultLoader.Entry> items;

    public VintageResultCallback(SearchAllSoltatorFragment2 fragment, long page, List<SearchResultLoader.Entry> items) {
        this.fragment = fragment;
        this.page = page;
        this.items = items;
    }

    @Override
    public void onPriceAvailability(PriceAvailabilityResponse response) {
        SearchResultsAdapter adapter = fragment.wineAdapter;
        // Returns without any change when the response or its vintages are missing, when the
        // fragment has no adapter, or when it is detached from its activity.
        if (response == null || response.vintages == null || adapter == null || fragment.getActivity() == null) {
            return;
        }
        // Locks the adapter while walking its entries. An entry with no vintage, with no match, or
        // whose match has no price keeps its old price.
        synchronized (adapter) {
            for (SearchResult entry : adapter.entries) {
                PriceAvailabilityBackend availability = entry.vintage != null ? response.vintages.get(entry.vintage.getId()) : null;
                if (availability != null && availability.price != null) {
                    entry.price = availability.price;
                }
            }
        }
        // Runs once for the whole page, after the lock is released.
        adapter.notifyDataSetChanged();
    }
}
