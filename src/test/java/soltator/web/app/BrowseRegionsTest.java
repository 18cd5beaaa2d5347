/*
 * Robolectric test of the region browser. Countries list as collapsible headers, and a country
 * opens to its top-level regions. A region with sub-regions expands them beneath itself, while a
 * leaf region or a search hit opens the region page. Search narrows the rows to matching regions
 * under their country. The taste profile's regions tab leads to this screen.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.marketsection.activities.RegionBrowserActivity;
import com.soltator.marketsection.activities.RegionPageDetailActivity;
import com.soltator.marketsection.activities.UserPreferenceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import database.DaoProvider;

@RunWith(RobolectricTestRunner.class)
public class BrowseRegionsTest {

    /**
     * Inserts a country row. The fixtures keep regions equal to the regions actually inserted, for
     * example 3 for France.
     */
    static void country(long id, String code, String name, int regions) {
        Country country = new Country();
        country.setId(id);
        country.setCode(code);
        country.setName(name);
        country.setRegions_count(regions);
        DaoProvider.getCountryDao().insert(country);
    }

    /**
     * Inserts a region. A null parent makes it top-level in its country, and subRegions is its
     * sub-region count.
     */
    static void region(long id, String name, String country, Long parent, int subRegions) {
        Region region = new Region();
        region.setId(id);
        region.setName(name);
        region.setCountry(country);
        region.setParent_id(parent);
        region.setSub_regions_count(subRegions);
        DaoProvider.getRegionDao().insert(region);
    }

    /** The rows' texts: a country's header line, else the region's name. */
    static String shown(RecyclerView list) {
        // Idles the main looper so pending adapter updates land, then forces an exact 1000 by 3000
        // layout so the RecyclerView binds its rows.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Rows still animating out of the list have no adapter position and are skipped.
            if (list.getChildAdapterPosition(row) == RecyclerView.NO_POSITION) {
                continue;
            }
            TextView name = row.findViewById(R.id.name);
            // A header has no name view, so it is written as its regions-in text with the count in
            // brackets, for example "Regions in France (3)".
            rows.append(name != null ? name.getText() : ((TextView) row.findViewById(R.id.regions_in)).getText()
                    + " (" + ((TextView) row.findViewById(R.id.count)).getText() + ")").append(';');
        }
        return rows.toString();
    }

    @org.junit.Before
    public void noShippedRows() {
        // Clears the shipped reference rows before each test so only the rows inserted below are
        // listed.
        BrowseStylesTest.noShippedRows();
    }

    @Test
    public void regionsByCountryOpenSearchAndPick() {
        // France gets Bordeaux, which has one sub-region, Pauillac, plus Burgundy. Italy gets
        // Tuscany.
        country(1, "fr", "France", 3);
        country(2, "it", "Italy", 1);
        region(20, "Bordeaux", "fr", null, 1);
        region(21, "Pauillac", "fr", 20L, 0);
        region(22, "Burgundy", "fr", null, 0);
        region(30, "Tuscany", "it", null, 0);

        // The taste profile's regions tab offers the whole list.
        Intent prefs = new Intent(RuntimeEnvironment.getApplication(), UserPreferenceActivity.class).putExtra("object_type", ObjectTypeId.REGION);
        // try-with-resources closes each controller at the end of its block, taking that activity
        // down before the next one is built.
        try (ActivityController<UserPreferenceActivity> c = Robolectric.buildActivity(UserPreferenceActivity.class, prefs).setup()) {
            c.get().findViewById(R.id.see_all).performClick();
            Intent started = shadowOf(c.get()).getNextStartedActivity();
            assertEquals(RegionBrowserActivity.class.getName(), started.getComponent().getClassName());
        }

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegionBrowserActivity.class).putExtra("object_type", ObjectTypeId.REGION);
        try (ActivityController<RegionBrowserActivity> c = Robolectric.buildActivity(RegionBrowserActivity.class, intent).setup()) {
            RegionBrowserActivity activity = c.get();
            RecyclerView list = activity.findViewById(R.id.recycler_view);
            // Every country starts collapsed, so only the two headers show.
            assertEquals("Regions in France (3);Regions in Italy (1);", shown(list));

            // France opens to its regions; Bordeaux's sub-regions come below it.
            list.getChildAt(0).performClick();
            // Only top-level regions appear; Pauillac stays out because its parent is Bordeaux.
            assertEquals("Regions in France (3);Bordeaux;Burgundy;Regions in Italy (1);", shown(list));
            list.getChildAt(1).findViewById(R.id.sub_regions).performClick();
            assertEquals("Regions in France (3);Bordeaux;Pauillac;Burgundy;Regions in Italy (1);", shown(list));
            // The toggle names the count it hides, here 1 subregion.
            assertEquals("Hide 1 subregion", ((TextView) list.getChildAt(1).findViewById(R.id.sub_regions)).getText().toString());
            // A region without sub-regions opens its page.
            list.getChildAt(2).performClick();
            // Child 2 is now Pauillac, id 21, which has no sub-regions.
            assertEquals(21L, shadowOf(activity).getNextStartedActivity().getLongExtra("object_id", 0));
            // Tapping France again closes the whole branch.
            list.getChildAt(0).performClick();
            assertEquals("Regions in France (3);Regions in Italy (1);", shown(list));

            SearchView search = activity.findViewById(R.id.taste_profile_search);
            search.setQuery("bu", false);
            // Search needs no expand step. Burgundy, the only region containing "bu", shows under
            // France's header, and Italy, with no match, is dropped.
            assertEquals("Regions in France (3);Burgundy;", shown(list));

            // A region opens its page.
            list.getChildAt(1).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(RegionPageDetailActivity.class.getName(), started.getComponent().getClassName());
            // Child 1 in the filtered list is Burgundy, so its id 22 is passed as object_id.
            assertEquals(22L, started.getLongExtra("object_id", 0));
        }
    }
}
