/*
 * Gives a CompositeAdapter stable item ids built from the view type and the local position.
 */
package app.merchandising;

import app.composite.CompositeAdapter;

public class StableIdAdapter extends CompositeAdapter {

    public StableIdAdapter() {
        super();
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        // Example: view type 2 at local position 5 gives 205.
        return (getItemViewType(position) * 100) + getLocalPosition(position);
    }
}
