package app.search;

/** Loads search results for a host. */
public interface ResultsLoader {

    interface Callback {
        /** The text shown when a search finds nothing. */
        String getEmptyMessage();
    }
}
