package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltator.MyApplication;
import com.soltator.activities.ScannedAtActivity;
import com.soltator.activities.ScannedAtOfflineActivity;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.databasemanager.vivinomodels.UserVintage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import api.ApiClient;
import database.DaoProvider;
import soltator.web.server.RestServer;

@RunWith(RobolectricTestRunner.class)
public class ScanLocationTest {
    RestServer server;
    UserVintage userVintage;

    @Before
    public void setUp() throws Exception {
        server = new RestServer();
        ApiClient.baseUrl = server.start();
        ApiClient.reset();
        ((MyApplication) RuntimeEnvironment.getApplication()).getPreferences().edit().putLong("userId", 1L).commit();
        LabelScan scan = new LabelScan();
        DaoProvider.getLabelScanDao().insert(scan);
        userVintage = new UserVintage();
        userVintage.setUser_id(1L);
        userVintage.setLocal_label_id(scan.getLocal_id());
        DaoProvider.getUserVintageDao().insert(userVintage);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static TextView row(Activity activity, String name) {
        LinearLayout list = activity.findViewById(R.id.places_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i)).getText().toString().equals(name)) {
                return (TextView) list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void pickingAPlaceFromTheServerSetsWhereTheWineWasScanned() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScannedAtActivity.class).putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
        ScannedAtActivity activity = Robolectric.buildActivity(ScannedAtActivity.class, intent).setup().get();
        LabelPhotos.idleUntil(() -> row(activity, "Wine bar Lumen") != null);
        assertEquals(2, ((LinearLayout) activity.findViewById(R.id.places_list)).getChildCount());

        row(activity, "Wine bar Lumen").performClick();
        userVintage.refresh();
        Place place = userVintage.getPlace();
        assertEquals(Long.valueOf(61), place.getId());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals((long) userVintage.getLocal_id(), shadowOf(activity).getResultIntent().getLongExtra("LOCAL_USER_VINTAGE_ID", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPriceCallerOnlyGetsTheNewPlaceBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScannedAtOfflineActivity.class)
                .putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id()).putExtra("calling_activity", "AddPriceActivity");
        ScannedAtOfflineActivity activity = Robolectric.buildActivity(ScannedAtOfflineActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.place_name);
        name.setText("   ");
        activity.findViewById(R.id.add_place).performClick();
        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.places_list)).getChildCount());
        name.setText("Harbour picnic");
        activity.findViewById(R.id.add_place).performClick();

        row(activity, "Harbour picnic").performClick();
        Place added = DaoProvider.database().getPlaceDao().loadAll().get(0);
        assertEquals((long) added.getLocal_id(), shadowOf(activity).getResultIntent().getLongExtra("localLocationId", 0));
        userVintage.refresh();
        assertNull(userVintage.getScan_location_id());
    }
}
