package app.offline;

import java.io.IOException;

import model.ListViewData;
import params.FieldQuery;

/** The id of a list view's column, found by its field name in the list view's description. */
public class IdLookupTask {
    public final ListViewDescriptionFetcher fetcher;
    public final FieldQuery query;

    public IdLookupTask(ListViewDescriptionFetcher fetcher, FieldQuery query) {
        this.fetcher = fetcher;
        this.query = query;
    }

    public String run() throws IOException {
        ListViewData description = fetcher.fetch();
        return new IdMatcher(this, query).apply(description.columns);
    }
}
