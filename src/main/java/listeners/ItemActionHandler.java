package listeners;

import androidx.recyclerview.widget.RecyclerView;

import app.sync.DataChangeListener;

/** Hears a list row's data change; the kind tells what its target does then. */
public class ItemActionHandler implements DataChangeListener {
    public final Object target;
    public final int kind;

    public ItemActionHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onDataChanged() {
        switch (kind) {
            case 7:
                // FriendsAdapter: a follow changed a friend's row, so the list is redrawn.
                ((RecyclerView.Adapter) target).notifyDataSetChanged();
                break;
            default:
                break;
        }
    }
}
