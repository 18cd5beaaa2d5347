/*
 * Describes showing or hiding the mention list as a change between no rows and all current users,
 * so the diff can only hold insertions or removals.
 */
package app.adapters;

import androidx.recyclerview.widget.DiffUtil;

/**
 * The change of the mention list between hidden (no rows) and visible (the adapter's users).
 */
public class MentionsDiffCallback extends DiffUtil.Callback {
    public final MentionsAdapter adapter;
    /**
     * The new state: true means the list goes from empty to the users, so 3 users give three
     * insertions; false is the reverse.
     */
    public final boolean visible;

    public MentionsDiffCallback(MentionsAdapter adapter, boolean visible) {
        this.adapter = adapter;
        this.visible = visible;
    }

    @Override
    public int getOldListSize() {
        return visible ? 0 : adapter.users.size();
    }

    @Override
    public int getNewListSize() {
        return visible ? adapter.users.size() : 0;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return oldItemPosition == newItemPosition;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Always true, so no row is reported as changed.
        return true;
    }
}
