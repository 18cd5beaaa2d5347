package lists;

import java.util.List;

import app.adventures.AdventureManager;

/**
 * Splits a user's adventures into the delivered (primary) and locked (secondary) lists, as
 * AdventureManager decides; its listener gets the whole list.
 */
public final class ListUtils {
    private static final ListUtils instance = new ListUtils();

    public static ListUtils getInstance() {
        return instance;
    }

    public List primaryItems(List list) {
        return AdventureManager.getInstance().getUnlocked(list);
    }

    public List secondaryItems(List list) {
        return AdventureManager.getInstance().getLocked(list);
    }

    public interface Listener {
        void setItems(List list);
    }
}
