package app.query;

/**
 * A search query as it was typed, the key its results are filed under.
 */
public class QueryEntry {
    private final String key;

    public QueryEntry(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
