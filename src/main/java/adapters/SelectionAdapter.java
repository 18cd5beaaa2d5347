package adapters;

import java.util.ArrayList;
import java.util.List;

import items.SelectableItem;

/** Items of a selection list, and who hears when one changes. */
public class SelectionAdapter {
    public interface Listener {
        void onSelectionChanged(SelectableItem item, int itemCount);
    }

    public final List<SelectableItem> items = new ArrayList<>();
    public Listener listener;
}
