package app.search;

/** Loads one vintage from the server before it is shown. */
public class VintageLoader {
    /** Told whether the vintage could be fetched. */
    public interface Listener {
        void onResult(boolean success);
    }
}
