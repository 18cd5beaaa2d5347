/*
 * Rebuilds a row of equal-width text slots from scratch on each setBottles call, one slot for each
 * bottle the chosen quantity holds. Slot i shows the name of bottle i. Removing all views first
 * keeps repeated calls from stacking rows.
 */
package com.soltator.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltator.restmanager.vivinomodels.VintageBackend;

import java.util.List;

/**
 * The bottles of a mixed case in a row of slots, as many as the case holds; a slot without a
 * bottle stays empty.
 */
public class MixedCaseBottlesView extends LinearLayout {

    public enum BottleQuantity {
        SIX(6);

        public final int count;

        BottleQuantity(int count) {
            this.count = count;
        }
    }

    public MixedCaseBottlesView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public MixedCaseBottlesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setBottles(List<VintageBackend> bottles, BottleQuantity quantity) {
        removeAllViews();
        // The slot count comes from the quantity, not the list: with SIX and four bottles, slots 4
        // and 5 stay blank, and a seventh bottle would not be shown.
        for (int i = 0; i < quantity.count; i++) {
            TextView slot = new TextView(getContext());
            slot.setGravity(Gravity.CENTER);
            slot.setMaxLines(2);
            slot.setEllipsize(TextUtils.TruncateAt.END);
            if (i < bottles.size() && bottles.get(i) != null) {
                slot.setText(bottles.get(i).getName());
            }
            // A width of 0 with weight 1 splits the row evenly, each slot taking one sixth.
            addView(slot, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }
}
