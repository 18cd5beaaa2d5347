/*
 * Holds a search text copied from its Builder at construction; the builder carries only that text.
 */
package search;

/** A text searched for. */
public class SearchQuery {
    public final String query;

    public SearchQuery(Builder builder) {
        this.query = builder.query;
    }

    public static class Builder {
        public final String query;

        public Builder(String query) {
            this.query = query;
        }
    }
}
