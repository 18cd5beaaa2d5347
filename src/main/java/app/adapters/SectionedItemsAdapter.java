/*
 * Builds a sectioned list out of rows. Each section adds a header, an optional sub-header and an
 * items row. A show-more footer is added when there are more than three items. Stable ids are
 * switched on and derived from row type and position.
 */
package app.adapters;

import android.text.TextUtils;

import java.util.List;

import actions.ActionListener;
import callbacks.RowCallback;
import controls.ShowMoreRow;
import rows.HeaderRow;
import rows.ItemsRow;
import rows.SubHeaderRow;
import sections.RowAdapter;

public class SectionedItemsAdapter extends RowAdapter {

    public static final int TYPE_ITEM = 0;

    public SectionedItemsAdapter() {
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        // The id is type times 1000 plus position, so type 2 at position 5 gets 2005; ids stay
        // distinct while positions are below 1000.
        int itemType = getRowType(position);
        return (itemType * 1000) + position;
    }

    /**
     * Convenience method to create and add section with section header and items
     *
     * @param items Must not be null
     */
    public void addSection(String header, List<SectionItem> items, boolean horizontalScrolling, ActionListener actionListener) {
        addSectionWithBadge(header, items, horizontalScrolling, actionListener, null);
    }

    public void addSectionWithBadge(String header, List<SectionItem> items, boolean horizontalScrolling, ActionListener actionListener, Integer badgeRes) {
        addSectionRows(header, null, false, items, null, horizontalScrolling, actionListener, badgeRes);
    }



    public final void addSectionRows(String header, String subHeader, boolean subHeaderVisibility, List<SectionItem> items, List<SectionItem> extraItems, boolean horizontalScrolling, ActionListener actionListener, Integer badgeRes) {
        HeaderRow headerItem = new HeaderRow(this, header);
        entries.add(headerItem);

        ItemsRow locationItems = new ItemsRow(this, items, extraItems, horizontalScrolling, actionListener, subHeaderVisibility);
        locationItems.badgeRes = badgeRes;

        // A null or empty sub-header adds no row; otherwise it sits between the header and the
        // items row.
        if (!TextUtils.isEmpty(subHeader)) {
            SubHeaderRow regionHeaderItem = new SubHeaderRow(this, subHeader, subHeaderVisibility, new RowCallback(locationItems, 7));
            entries.add(regionHeaderItem);
        }
        entries.add(locationItems);
        // The footer appears when either list has four or more entries; a null extraItems counts
        // as none.
        if (items.size() > 3 || (extraItems != null && extraItems.size() > 3)) {
            ShowMoreRow regionFooterItem = new ShowMoreRow(this);
            regionFooterItem.action = new com.stripe.android.stripe3ds2.views.a_2(regionFooterItem, locationItems, 4);
            entries.add(regionFooterItem);
        }
    }
}
