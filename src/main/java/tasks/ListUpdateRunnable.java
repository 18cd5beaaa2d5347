package tasks;

import java.util.List;

import app.fragments.SearchAllSoltatorFragment2;
import app.search.SearchResultsAdapter;

/**
 * A list update posted to the UI thread, chosen by its case number.
 */
public final class ListUpdateRunnable implements Runnable {
    public final Object target;
    public final Object payload;
    public final int caseId;

    public ListUpdateRunnable(Object target, Object payload, int caseId) {
        this.target = target;
        this.payload = payload;
        this.caseId = caseId;
    }

    @Override
    public void run() {
        switch (caseId) {
            case 8: {
                // New search rows: page 0 replaces the rows under the adapter's monitor, later pages append.
                SearchAllSoltatorFragment2 fragment = (SearchAllSoltatorFragment2) target;
                List rows = (List) payload;
                SearchResultsAdapter wineAdapter = fragment.wineAdapter;
                if (fragment.currentPage == 0) {
                    synchronized (wineAdapter) {
                        wineAdapter.entries.clear();
                        wineAdapter.appendEntries(rows);
                    }
                } else {
                    wineAdapter.appendEntries(rows);
                }
                break;
            }
            default:
                break;
        }
    }
}
