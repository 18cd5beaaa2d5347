/*
 * Shows a ship-to label only while the list is scrolled to its top. On every scroll it fades the
 * label by how far the first item's top sits below a threshold, and attaches the click listener
 * only while the label is showing.
 */
package app.navigation;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.views.R;

public class ShipToDisplayScrollListener extends RecyclerView.OnScrollListener {

    public final Context context;

    public final Float headerOffset;

    public final TextView shipToView;

    public final View.OnClickListener clickListener;

    /**
     * The section argument is not stored or used.
     */
    public ShipToDisplayScrollListener(ShipToSection section, Context context, Float f, TextView textView, View.OnClickListener onClickListener) {
        this.context = context;
        this.headerOffset = f;
        this.shipToView = textView;
        this.clickListener = onClickListener;
    }

    // Fades the ship-to label in while the first item is near the top
    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
        // Assumes a LinearLayoutManager; any other layout manager fails this cast.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        float dimension = this.context.getResources().getDimension(R.dimen.ship_to_display_delta);
        // Threshold is headerOffset minus the delta. For example, offset 200 and delta 50 give
        // 150. A first-item top of 175 gives alpha (175-150)/50 = 0.5, a top of 200 gives 1.0, and
        // a top of 140 hides the label.
        float floatValue = this.headerOffset.floatValue() - dimension;
        View findViewByPosition = linearLayoutManager.findViewByPosition(findFirstVisibleItemPosition);
        // With no view for the position, as with an empty list, the label keeps its current state.
        if (findViewByPosition == null) {
            return;
        }
        float top = findViewByPosition.getTop();
        if (findFirstVisibleItemPosition == 0 && top >= floatValue) {
            this.shipToView.setAlpha((top - floatValue) / dimension);
            this.shipToView.setOnClickListener(this.clickListener);
            return;
        }
        // Any other state hides the label and removes the listener, so the invisible label cannot
        // be tapped.
        this.shipToView.setAlpha(0.0f);
        this.shipToView.setOnClickListener(null);
    }
}
