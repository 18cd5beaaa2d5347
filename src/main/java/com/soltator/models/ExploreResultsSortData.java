package com.soltator.models;

import soltator.web.app.R;

/**
 * An order of the explore results, picked from the sort menu (we_sort_options): what they are
 * ordered by and which way, as the server's explore takes them.
 */
public enum ExploreResultsSortData {
    PRICE_LOW_TO_HIGH(R.id.sort_price_low_to_high, "price", "asc", "Price: low to high"),
    PRICE_HIGH_TO_LOW(R.id.sort_price_high_to_low, "price", "desc", "Price: high to low");

    public final int menuItemId;
    public final String orderBy;
    public final String order;
    private final String sortByText;

    ExploreResultsSortData(int menuItemId, String orderBy, String order, String sortByText) {
        this.menuItemId = menuItemId;
        this.orderBy = orderBy;
        this.order = order;
        this.sortByText = sortByText;
    }

    public String getSortByText() {
        return sortByText;
    }

    /** The order of a sort menu item; the first order for any other item. */
    public static ExploreResultsSortData getExploreResultsSortData(int menuItemId) {
        for (ExploreResultsSortData data : values()) {
            if (data.menuItemId == menuItemId) {
                return data;
            }
        }
        return PRICE_LOW_TO_HIGH;
    }
}
