/*
 * Row click listener whose case number picks the action. Case 2 reads the clicked row's region id
 * from the region list adapter, wraps it in a fresh RegionBackend, and hands it with case 14 to
 * the ui ActionClickListener to open the region page. Any other case number does nothing.
 */
package app.listeners2;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.merchandising.RegionListAdapter;
import com.soltator.restmanager.vivinomodels.RegionBackend;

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
                // Region browser: a region without sub-regions opens its page (ui ActionClickListener case 14).
                int position = holder.getAdapterPosition();
                // getAdapterPosition gives NO_POSITION while the row is pending removal or an
                // update, so such clicks are ignored instead of reading the wrong item.
                if (position != RecyclerView.NO_POSITION) {
                    // Only the id is set on the new region; all its other fields keep their
                    // defaults.
                    RegionBackend region = new RegionBackend();
                    // In case 2 the target must be a RegionListAdapter.
                    region.setId(((RegionListAdapter) target).getItem(position).region.regionId);
                    new app.ui.actions.ActionClickListener(holder, region, 14).onClick(view);
                }
                return;
            }
            default:
        }
    }
}
