/*
 * Checks the grape browser's two lists, all grapes and popular grapes, using grapes inserted into
 * the local database. A tap in either list toggles the same pick, and the picked ids become the
 * activity's result under "grape_ids". The pick and its check mark survive recreation of the
 * activity.
 */
package soltator.web.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.marketsection.activities.GrapeBrowserActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import database.DaoProvider;

@RunWith(RobolectricTestRunner.class)
public class GrapePickerTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @org.junit.Before
    public void noShippedRows() {
        // Each test starts from BrowseStylesTest.noShippedRows and then inserts its own grapes.
        BrowseStylesTest.noShippedRows();
    }

    @Test
    public void tappingAGrapeInEitherListPicksItForBoth() {
        for (String name : new String[] {"Syrah", "Merlot", "Albarino"}) {
            Grape grape = new Grape();
            grape.setName(name);
            DaoProvider.getGrapeDao().insert(grape);
        }
        GrapeBrowserActivity activity = Robolectric.buildActivity(GrapeBrowserActivity.class).setup().get();
        ListView all = activity.findViewById(R.id.all_grapes).findViewById(R.id.listView);
        ListView popular = activity.findViewById(R.id.popular_grapes).findViewById(R.id.listView);
        // The full list is expected in name order (Albarino, Merlot, Syrah), while the popular
        // list is expected to start with Syrah.
        assertEquals("Albarino", ((Grape) all.getItemAtPosition(0)).getName());
        assertEquals("Syrah", ((Grape) popular.getItemAtPosition(0)).getName());

        // Position 2 of the full list is Syrah, so the result holds only Syrah's id.
        Shadows.shadowOf(all).performItemClick(2);
        long syrah = ((Grape) all.getItemAtPosition(2)).getId();
        assertArrayEquals(new long[] {syrah}, Shadows.shadowOf(activity).getResultIntent().getLongArrayExtra("grape_ids"));
        Shadows.shadowOf(popular).performItemClick(0);
        // Tapping Syrah again, this time in the popular list, clears the pick, so both lists share
        // one selection.
        assertEquals(0, Shadows.shadowOf(activity).getResultIntent().getLongArrayExtra("grape_ids").length);
    }

    @Test
    public void aPickedGrapeStaysCheckedAndIsReturnedAfterRotation() {
        Grape grape = new Grape();
        grape.setName("Syrah");
        DaoProvider.getGrapeDao().insert(grape);
        ActivityController<GrapeBrowserActivity> controller = Robolectric.buildActivity(GrapeBrowserActivity.class).setup();
        ListView all = controller.get().findViewById(R.id.all_grapes).findViewById(R.id.listView);
        Shadows.shadowOf(all).performItemClick(0);

        // recreate() stands for a rotation: the new activity must keep both the result and the
        // checked row.
        GrapeBrowserActivity rotated = controller.recreate().get();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(rotated).getResultCode());
        assertArrayEquals(new long[] {grape.getId()}, Shadows.shadowOf(rotated).getResultIntent().getLongArrayExtra("grape_ids"));
        ListView list = rotated.findViewById(R.id.all_grapes).findViewById(R.id.listView);
        TextView row = list.getAdapter().getView(0, null, list).findViewById(R.id.txtgrapetype);
        // The check mark is the row's end drawable.
        assertNotNull(row.getCompoundDrawables()[2]);
    }
}
