package app.listeners2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.merchandising.RegionListAdapter;
import app.merchandising.RegionTree;

/**
 * Click listener of a list row, chosen by its case number.
 */
public final class HolderClickListener implements View.OnClickListener {
    public final Object target;
    public final RecyclerView.ViewHolder holder;
    public final int caseId;

    public HolderClickListener(Object target, RecyclerView.ViewHolder holder, int caseId) {
        this.target = target;
        this.holder = holder;
        this.caseId = caseId;
    }

    @Override
    public void onClick(View view) {
        switch (caseId) {
            case 13: {
                // Region browser: a country lists its regions below it, or hides them.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    RegionTree.toggle((RegionListAdapter) target, position);
                }
                return;
            }
            default:
        }
    }
}
