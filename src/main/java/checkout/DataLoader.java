package checkout;

import java.util.List;

/** Loads one page of items; the callback gets the items and the key of the page next to them. */
public final class DataLoader {

    public interface Callback {
        void onDataLoaded(List list, Long key);
    }
}
