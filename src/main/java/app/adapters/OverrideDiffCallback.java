package app.adapters;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import app.navigation.OverrideKey;

/**
 * Compares the tweaks list before and after a filter; a key is the same row, and its contents
 * are bound afresh from the resolver.
 */
public class OverrideDiffCallback extends DiffUtil.Callback {
    public final OverrideTweaksAdapter adapter;
    public final List<OverrideKey> oldItems;
    public final List<OverrideKey> newItems;

    public OverrideDiffCallback(OverrideTweaksAdapter adapter, List<OverrideKey> oldItems, List<OverrideKey> newItems) {
        this.adapter = adapter;
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        return oldItems.get(oldPosition) == newItems.get(newPosition);
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        return areItemsTheSame(oldPosition, newPosition);
    }
}
