package app.merchandising;

import android.content.Intent;
import android.content.Context;

import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.RegionDao;
import com.soltator.databasemanager.vivinomodels.TypeOf;
import com.soltator.marketsection.activities.RegionPageDetailActivity;

import java.util.ArrayList;
import java.util.List;

import database.DaoProvider;
import rows.RegionRow;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Opens and closes a country's branch of the region browser's tree: a country shows its regions
 * (a region's own sub-regions are OrderClickListener case 2); a region opens its page.
 */
public class RegionTree {

    /** Shows the regions of the country at position below it, or hides its branch when shown. */
    public static void toggle(RegionListAdapter adapter, int position) {
        RegionListAdapter.RegionItem item = adapter.getItem(position);
        int shown = 0;
        for (int i = position + 1; i < adapter.getItemCount() && isBelow(adapter.getItem(i), item); i++) {
            shown++;
        }
        if (shown > 0) {
            adapter.removeSubItems(position, shown);
            adapter.notifyItemRangeRemoved(position + 1, shown);
            return;
        }
        QueryBuilder<Region> query = DaoProvider.getRegionDao().queryBuilder();
        query.where(RegionDao.Properties.Country.eq(item.region.countryCode), RegionDao.Properties.Parent_id.isNull());
        query.orderAsc(RegionDao.Properties.Name);
        List<RegionListAdapter.RegionItem> children = new ArrayList<>();
        for (Region region : query.list()) {
            RegionRow rated = adapter.regionsById.get(region.getId());
            RegionRow row = new RegionRow(region.getId(), region.getName(), rated != null ? rated.averageRating : 0f,
                    rated != null ? rated.ratingsCount : 0, TypeOf.INFERRED, region.getCountry(), region.getId());
            int subRegions = region.getSub_regions_count() != null ? region.getSub_regions_count() : 0;
            // A region with sub-regions is a type 2 row (its sub-regions label); others are type 3.
            children.add(new RegionListAdapter.RegionItem(subRegions > 0 ? 2 : 3, region.getId(), item, subRegions, row));
        }
        adapter.allRegions.addAll(position + 1, children);
        adapter.visibleRegions.addAll(position + 1, children);
        adapter.notifyItemRangeInserted(position + 1, children.size());
    }

    private static boolean isBelow(RegionListAdapter.RegionItem row, RegionListAdapter.RegionItem ancestor) {
        for (RegionListAdapter.RegionItem p = row.parent; p != null; p = p.parent) {
            if (p == ancestor) {
                return true;
            }
        }
        return false;
    }

    public static void openRegion(Context context, RegionListAdapter.RegionItem item) {
        Intent intent = new Intent(context, RegionPageDetailActivity.class);
        intent.putExtra("object_id", item.region.regionId);
        context.startActivity(intent);
    }
}
