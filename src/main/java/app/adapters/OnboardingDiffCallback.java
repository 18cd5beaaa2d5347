/*
 * Tells DiffUtil how two onboarding item lists differ. An item keeps its identity through its
 * title resource id, and its contents count as changed only when its done flag flips. The adapter
 * argument is not stored.
 */
package app.adapters;

import androidx.recyclerview.widget.DiffUtil;

import app.adapters.OnboardingAdapter.OnboardingItem;

import java.util.List;

public class OnboardingDiffCallback extends DiffUtil.Callback {
    public final List<OnboardingItem> oldItems;
    public final List<OnboardingItem> newItems;

    public OnboardingDiffCallback(OnboardingAdapter onboardingAdapter, List<OnboardingItem> list, List<OnboardingItem> list2) {
        this.oldItems = list;
        this.newItems = list2;
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        // Only done is compared because it alone drives the row's styling, so a changed label with
        // the same done flag counts as unchanged.
        return this.oldItems.get(oldPosition).done == this.newItems.get(newPosition).done;
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        return this.oldItems.get(oldPosition).titleResId == this.newItems.get(newPosition).titleResId;
    }

    @Override
    public int getNewListSize() {
        return this.newItems.size();
    }

    @Override
    public int getOldListSize() {
        return this.oldItems.size();
    }
}
