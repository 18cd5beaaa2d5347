package navigation;

/** A screen that can be searched from; its listener gets the query submitted. */
public interface NavHost {

    interface Listener {
        void submitQuery(String query);
    }
}
