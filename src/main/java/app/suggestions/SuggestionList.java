package app.suggestions;

/** Users suggested to follow. */
public class SuggestionList {

    /** One suggested user. */
    public static class Item {
        public final long id;

        public Item(long id) {
            this.id = id;
        }

        public long getId() {
            return id;
        }
    }
}
