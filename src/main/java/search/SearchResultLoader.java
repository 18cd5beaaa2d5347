package search;

import android.view.View;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.jsonModels.SearchWines;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import api.ApiClient;
import results.SearchResult;

/**
 * Pages of the wines a typed text finds on the server, one request at a time. A newer load
 * cancels the one pending; answers reach the listener unless its screen is finishing.
 */
public class SearchResultLoader {

    public interface Listener {
        void onResults(List<Entry> items, String searchText, long page);

        void onError(Throwable error);

        boolean isFinishing();
    }

    /** One wine found, with its vintages. */
    public static class Entry {
        public final SearchWines wine;

        public Entry(SearchWines wine) {
            this.wine = wine;
        }
    }

    public final Listener listener;
    public retrofit2.Call<List<SearchWines>> call;

    public SearchResultLoader(Listener listener) {
        this.listener = listener;
    }

    /** Starts loading the page; false when the text is blank and nothing is asked. */
    public boolean load(final long page, int pageSize, final String query) {
        if (query == null || query.trim().isEmpty()) {
            return false;
        }
        cancel();
        final retrofit2.Call<List<SearchWines>> request = ApiClient.getInstance().getService().searchWines(query.trim(), page, pageSize);
        call = request;
        request.enqueue(new retrofit2.Callback<List<SearchWines>>() {
            @Override
            public void onResponse(retrofit2.Call<List<SearchWines>> c, retrofit2.Response<List<SearchWines>> response) {
                if (call == request) {
                    call = null;
                }
                if (request.isCanceled() || listener.isFinishing()) {
                    return;
                }
                if (!response.isSuccessful()) {
                    listener.onError(new IOException("search failed: " + response.raw().code()));
                    return;
                }
                List<Entry> entries = new ArrayList<>();
                if (response.body() != null) {
                    for (SearchWines wine : response.body()) {
                        if (wine.vintages != null && !wine.vintages.isEmpty()) {
                            entries.add(new Entry(wine));
                        }
                    }
                }
                listener.onResults(entries, query, page);
            }

            @Override
            public void onFailure(retrofit2.Call<List<SearchWines>> c, Throwable t) {
                if (call == request) {
                    call = null;
                }
                if (!request.isCanceled() && !listener.isFinishing()) {
                    listener.onError(t);
                }
            }
        });
        return true;
    }

    public void cancel() {
        if (call != null) {
            call.cancel();
            call = null;
        }
    }

    /** The vintage whose year the query names, else the first; null when there is none. */
    public static Vintage findVintage(String query, List<? extends Vintage> vintages) {
        if (vintages == null || vintages.isEmpty()) {
            return null;
        }
        String text = query == null ? "" : query.toLowerCase(Locale.US);
        for (Vintage vintage : vintages) {
            if (vintage.getYear() != null && text.contains(vintage.getYear().toLowerCase(Locale.US))) {
                return vintage;
            }
        }
        return vintages.get(0);
    }

    /** Rows for vintages found by explore, each with its price when the answer had one. */
    public static List<SearchResult> toResults(List<Vintage> wines, q.d_2<PriceAvailabilityResponse.Price> prices) {
        List<SearchResult> results = new ArrayList<>();
        for (Vintage vintage : wines) {
            results.add(new SearchResult(vintage, prices != null ? prices.g(vintage.getId()) : null, (View.OnClickListener) null));
        }
        return results;
    }
}
