/*
 * A row with view type 0 that lays entries out in one LinearLayout, horizontal or vertical as
 * createView sets it. Each bind rebuilds one TextView per entry from shown(), adding the optional
 * badge and a tap that passes the entry to the listener.
 */
package rows;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import actions.ActionListener;
import app.adapters.SectionItem;
import sections.RowAdapter;

/**
 * The entries of a section, in a row or a column. Until expanded it shows the first three; with
 * showExtra it shows the extra entries instead.
 */
public class ItemsRow extends RowAdapter.Row {
    public static final int TYPE = 0;
    public static final int COLLAPSED_COUNT = 3;

    public final List<SectionItem> items;
    public final List<SectionItem> extraItems;
    public final boolean horizontalScrolling;
    public final ActionListener actionListener;
    public boolean showExtra;
    public boolean expanded;
    public Integer badgeRes;

    public ItemsRow(RowAdapter adapter, List<SectionItem> items, List<SectionItem> extraItems, boolean horizontalScrolling, ActionListener actionListener, boolean showExtra) {
        super(adapter);
        this.items = items;
        this.extraItems = extraItems;
        this.horizontalScrolling = horizontalScrolling;
        this.actionListener = actionListener;
        this.showExtra = showExtra;
    }

    /** The entries shown now. */
    public List<SectionItem> shown() {
        // The extra entries replace the main ones only when showExtra is set and the extra list
        // exists; showExtra with null extraItems falls back to items.
        List<SectionItem> list = showExtra && extraItems != null ? extraItems : items;
        // Collapsed, at most three entries show: five items give the first three, and two give
        // both. subList is a view over the list, not a copy.
        return expanded ? list : list.subList(0, Math.min(COLLAPSED_COUNT, list.size()));
    }

    @Override
    public int getType() {
        return TYPE;
    }

    @Override
    public View createView(ViewGroup parent) {
        LinearLayout layout = new LinearLayout(parent.getContext());
        layout.setOrientation(horizontalScrolling ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        return layout;
    }

    @Override
    public void bind(View view) {
        LinearLayout layout = (LinearLayout) view;
        // Clears the entries of an earlier bind, since a recycled layout would otherwise keep
        // them.
        layout.removeAllViews();
        for (final SectionItem item : shown()) {
            TextView entry = new TextView(layout.getContext());
            entry.setText(item.name);
            // A badge, when set, is drawn to the left of each entry's text.
            if (badgeRes != null) {
                entry.setCompoundDrawablesWithIntrinsicBounds(badgeRes, 0, 0, 0);
            }
            if (actionListener != null) {
                entry.setOnClickListener(v -> actionListener.onItemSelected(item));
            }
            layout.addView(entry);
        }
    }
}
