package app.listeners2;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.merchandising.RegionListAdapter;
import app.merchandising.RegionTree;

/**
 * Click listener of a list row, chosen by its case number.
 */
public final class ParentClickListener implements View.OnClickListener {
    public final Object target;
    public final RecyclerView.ViewHolder holder;
    public final ViewGroup parent;
    public final int caseId;

    public ParentClickListener(Object target, RecyclerView.ViewHolder holder, ViewGroup parent, int caseId) {
        this.target = target;
        this.holder = holder;
        this.parent = parent;
        this.caseId = caseId;
    }

    @Override
    public void onClick(View view) {
        switch (caseId) {
            case 2: {
                // Region browser: a region without sub-regions opens its page.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    RegionTree.openRegion(parent.getContext(), ((RegionListAdapter) target).getItem(position));
                }
                return;
            }
            default:
        }
    }
}
