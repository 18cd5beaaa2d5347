/*
 * Shows a flat list of region items, namely country headers, regions with sub-regions and regions
 * without, built from RegionItem entries supplied through replaceItems. Two lists hold the items:
 * replaceItems fills both with the same entries, and removeSubItems removes the same positions
 * from both, while positions, counts and ids are read from visibleRegions. Each item's type is
 * mapped through EnumUtils.ordinal to one of three view types, each with its own holder and click
 * listener. Attaching to a RecyclerView adds RegionListDecoration and StickyHeaderDecoration, and
 * the sticky header reads items back through getItem.
 */
package app.merchandising;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.soltator.marketsection.R;
import com.soltator.views.TextUtils;
import com.soltator.views.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.browse.ItemClickListener;
import app.checkout.OrderClickListener;
import app.enums.EnumUtils;
import app.listeners2.HolderClickListener;
import app.listeners2.ParentClickListener;
import rows.RegionRow;

public class RegionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types returned by getItemViewType; the values 1 and 2 match the ordinal cases there,
     * and any other ordinal falls back to country.
     */
    public static final int TYPE_COUNTRY = 0;
    private static final int TYPE_REGION_WITH_CHILDREN = 1;
    private static final int TYPE_REGION_NO_CHILDREN = 2;

    /**
     * Kept index-aligned with visibleRegions by replaceItems and removeSubItems, which is why
     * removeSubItems can remove the same index from both.
     */
    public final List<RegionItem> allRegions = new ArrayList<>(100);
    /**
     * Source of every position this adapter reports: getItem, getItemCount and getItemId all read
     * it.
     */
    public List<RegionItem> visibleRegions = new ArrayList<>(100);
    /**
     * Filled once in the constructor, keyed by regionId; if two regions share a regionId, the
     * later one in the list wins.
     */
    public final Map<Long, RegionRow> regionsById = new HashMap<>();
    /**
     * Smooth scroller that lines its target up with the top edge of the list, because the vertical
     * snap preference is SNAP_TO_START.
     */
    public final RecyclerView.SmoothScroller emptyHelper;
    public RecyclerView recyclerView;

    /**
     * One list row; type picks the view type, count is the number shown on the row, parent is the
     * row whose region name the sticky header shows, and region.id is both the item id and the
     * diff identity.
     */
    public static class RegionItem {
        public final int type;
        public final int count;
        public RegionRow region;
        public int depth;
        public final RegionItem parent;

        public RegionItem(int type, long id, RegionItem parent, int count, RegionRow region) {
            this.type = type;
            this.parent = parent;
            this.count = count;
            this.region = region;
        }
    }

    public RegionListAdapter(Context context, List<RegionRow> regions) {
        for (RegionRow region : regions) {
            regionsById.put(region.regionId, region);
        }
        // Stable ids come from region.id, so each visible item needs a distinct region id for
        // RecyclerView to track rows through changes.
        setHasStableIds(true);
        // Anonymous subclass created with the constructor's context; it overrides only the
        // vertical snap preference.
        emptyHelper = new LinearSmoothScroller(context) {
            @Override
            public int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }
        };
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Kept so that other code can reach the list this adapter is attached to.
        this.recyclerView = recyclerView;
        recyclerView.addItemDecoration(new RegionListDecoration());
        // Added after RegionListDecoration, so its onDrawOver runs later and the header is painted
        // on top.
        recyclerView.addItemDecoration(new StickyHeaderDecoration());
    }

    /**
     * Synchronized with replaceItems, so a read never sees the lists half cleared or half filled;
     * a position outside visibleRegions throws IndexOutOfBoundsException.
     */
    synchronized public RegionItem getItem(int position) {
        return visibleRegions.get(position);
    }

    public static class CountryViewHolder extends RecyclerView.ViewHolder {

        public TextView regionsIn;
        public TextView count;

        public CountryViewHolder(View view) {
            super(view);
            regionsIn = (TextView) view.findViewById(R.id.regions_in);
            count = (TextView) view.findViewById(R.id.count);
        }
    }

    public static class RegionViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public Chip avgRating;
        public TextView ratings;
        public TextView notYetRated;

        public RegionViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            avgRating = (Chip) itemView.findViewById(R.id.avg_rating);
            ratings = (TextView) itemView.findViewById(R.id.ratings);
            notYetRated = (TextView) itemView.findViewById(R.id.not_yet_rated);
        }
    }

    public static class RegionWithSubRegionsViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView subRegions;
        public Chip avgRating;
        public TextView ratings;
        public TextView notYetRated;

        public RegionWithSubRegionsViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            avgRating = (Chip) view.findViewById(R.id.avg_rating);
            ratings = (TextView) view.findViewById(R.id.ratings);
            notYetRated = (TextView) view.findViewById(R.id.not_yet_rated);
            subRegions = (TextView) view.findViewById(R.id.sub_regions);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: an item type with ordinal 2 gives TYPE_REGION_NO_CHILDREN; ordinal 0, or any
        // ordinal other than 1 and 2, gives TYPE_COUNTRY.
        switch (EnumUtils.ordinal(getItem(position).type)) {
            case 1:
                return TYPE_REGION_WITH_CHILDREN;
            case 2:
                return TYPE_REGION_NO_CHILDREN;
            default:
                return TYPE_COUNTRY;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater;
        switch (i) {
            case TYPE_REGION_NO_CHILDREN:
                inflater = LayoutInflater.from(viewGroup.getContext());
                viewHolder = new RegionViewHolder(inflater.inflate(R.layout.item_region, viewGroup, false));
                // Listeners are set once per holder, not on each bind, and receive the holder
                // rather than a position, because a holder is reused for other rows.
                viewHolder.itemView.setOnClickListener(new ParentClickListener(this, viewHolder, viewGroup, 2));
                break;
            case TYPE_REGION_WITH_CHILDREN:
                inflater = LayoutInflater.from(viewGroup.getContext());
                // Both region types inflate the same item_region layout; only this holder looks up
                // and binds the sub_regions view.
                viewHolder = new RegionWithSubRegionsViewHolder(inflater.inflate(R.layout.item_region, viewGroup, false));
                viewHolder.itemView.setOnClickListener(new ItemClickListener(this, viewHolder, viewGroup, 3));
                ((RegionWithSubRegionsViewHolder) viewHolder).subRegions.setOnClickListener(new OrderClickListener(this, viewHolder, viewGroup, 2));
                break;
            // Listed together with TYPE_COUNTRY, so any unexpected view type still builds a
            // country header.
            default:
            case TYPE_COUNTRY:
                inflater = LayoutInflater.from(viewGroup.getContext());
                viewHolder = new CountryViewHolder(inflater.inflate(R.layout.item_country, viewGroup, false));
                viewHolder.itemView.setOnClickListener(new HolderClickListener(this, viewHolder, 13));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {

        final RegionItem regionItem = getItem(position);

        // Switches on the holder's own view type, which onCreateViewHolder used to choose the
        // holder class, so each cast below matches.
        switch (viewHolder.getItemViewType()) {
            case TYPE_REGION_NO_CHILDREN:
                RegionViewHolder regionViewHolder = (RegionViewHolder) viewHolder;
                // Passing null for the sub-regions view makes bindRegionItem skip that block.
                bindRegionItem(viewHolder.itemView.getContext(), regionItem, regionViewHolder.name, null, regionViewHolder.ratings, regionViewHolder.notYetRated, regionViewHolder.avgRating);
                break;
            case TYPE_REGION_WITH_CHILDREN:
                RegionWithSubRegionsViewHolder subRegionsViewHolder = (RegionWithSubRegionsViewHolder) viewHolder;
                bindRegionItem(viewHolder.itemView.getContext(), regionItem, subRegionsViewHolder.name, subRegionsViewHolder.subRegions, subRegionsViewHolder.ratings, subRegionsViewHolder.notYetRated, subRegionsViewHolder.avgRating);
                break;
            case TYPE_COUNTRY:
                CountryViewHolder regionsViewHolder = (CountryViewHolder) viewHolder;
                Context context = viewHolder.itemView.getContext();
                bindCountryHeader(context, regionItem, regionsViewHolder.regionsIn, regionsViewHolder.count);
                break;
        }
    }

    /**
     * Static, and takes its views as arguments, so it needs no adapter instance. The region name
     * is formatted into regions_in_x and parsed as HTML, so markup in the resource is rendered.
     * The country flag is placed at the start of the text.
     */
    public static void bindCountryHeader(Context context, RegionItem regionItem, TextView regionsIn, TextView count) {
        regionsIn.setText(Html.fromHtml(context.getString(R.string.regions_in_x, regionItem.region.name)));
        regionsIn.setCompoundDrawablesRelativeWithIntrinsicBounds(ViewUtils.getCountryFlagDrawable(context, regionItem.region.countryCode), null, null, null);
        count.setText(context.getString(R.string._count, regionItem.count));
    }

    /**
     * Sets visibility on every view in both branches, so a recycled holder never keeps the
     * previous row's state. Example: count 3 shows the sub-regions text with quantity 3 and count
     * 0 hides it; a ratingsCount above 0 shows the ratings text and the average chip, and
     * otherwise only the not-yet-rated label is shown.
     */
    public final void bindRegionItem(Context context, RegionItem regionItem, TextView name, TextView subRegions, TextView ratingCount, TextView notYetRated, Chip avgRating) {

        if (subRegions != null) {
            if (regionItem.count > 0) {
                subRegions.setVisibility(View.VISIBLE);
                subRegions.setText(context.getResources().getQuantityString(R.plurals.show_x_subregions, regionItem.count, regionItem.count));
            } else {
                subRegions.setVisibility(View.GONE);
            }
        }

        if (regionItem.region.ratingsCount > 0) {
            ratingCount.setText(context.getResources().getQuantityString(R.plurals.x_ratings, regionItem.region.ratingsCount, regionItem.region.ratingsCount));
            ratingCount.setVisibility(View.VISIBLE);
            notYetRated.setVisibility(View.GONE);
            // Only set when there are ratings; in the other branch the chip is hidden, so any
            // stale text is not seen.
            avgRating.setText(TextUtils.getRatingString(regionItem.region.averageRating));
            avgRating.setVisibility(View.VISIBLE);
        } else {
            ratingCount.setVisibility(View.GONE);
            notYetRated.setVisibility(View.VISIBLE);
            avgRating.setVisibility(View.GONE);
        }

        name.setText(regionItem.region.name);
    }

    @Override
    synchronized public int getItemCount() {
        return visibleRegions.size();
    }

    @Override
    synchronized public long getItemId(int position) {
        // Must agree with the stable ids switched on in the constructor, and with areItemsTheSame,
        // which compares the same field.
        return getItem(position).region.id;
    }

    /**
     * Removes removeCount items directly after position from both lists. The index stays position
     * + 1 because later items shift down after each removal: with position 4 and removeCount 2,
     * the items first at 5 and 6 go. The caller must notify the adapter of the removed range, and
     * the call throws if fewer items follow.
     */
    public final void removeSubItems(int position, int removeCount) {
        for (int i = 0; i < removeCount; i++) {
            allRegions.remove(position + 1);
            visibleRegions.remove(position + 1);
        }
    }

    /**
     * Both lists get the same item objects. Nothing is notified here, so the caller has to notify
     * the adapter or dispatch a diff afterwards.
     */
    public synchronized void replaceItems(List<RegionItem> newItems) {
        allRegions.clear();
        visibleRegions.clear();
        allRegions.addAll(newItems);
        visibleRegions.addAll(newItems);
    }

    /**
     * Note the constructor order: new items first, old items second.
     */
    public static class RegionDiffCallback extends DiffUtil.Callback {
        public final List<RegionItem> newItems;
        public final List<RegionItem> oldItems;

        public RegionDiffCallback(List<RegionItem> newItems, List<RegionItem> oldItems) {
            this.newItems = newItems;
            this.oldItems = oldItems;
        }

        @Override
        public int getNewListSize() {
            return newItems.size();
        }

        @Override
        public int getOldListSize() {
            return oldItems.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return oldItems.get(oldItemPosition).region.id == newItems.get(newItemPosition).region.id;
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // RegionItem does not override equals, so contents count as the same only when both
            // lists hold the very same instance; any new instance for a region is rebound.
            return oldItems.get(oldItemPosition).equals(newItems.get(newItemPosition));
        }

        @Override
        public Object getChangePayload(int oldPosition, int newPosition) {
            // No payload, so a changed item is rebound in full.
            return null;
        }
    }
}
