package loading;

/** Loads a list in pages; the callback asks for the next page. */
public final class Loader {

    public interface Callback {
        void onLoadMore();
    }
}
