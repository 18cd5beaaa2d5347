/*
 * Exercises correcting a wrongly matched wine from a label scan, using a RestServer that is
 * started before each test and stopped after it. Setup signs in, stores user id 1 and seeds local
 * wine 100 of winery 10. It then uploads a photo whose label the server matches to vintage 1000.
 * The main test follows the vintage page's change-wine button into the wine list and checks that a
 * blank search sends no request. It picks the single search result and confirms that vintage 1003
 * is returned, saved locally, shown on the page and stored on the server. A second test shows that
 * an unknown local id closes the list screen.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.soltator.MyApplication;
import com.soltator.activities.VintageDetailsActivity;
import com.soltator.activities.WineListForChangeWine;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.jsonModels.Mode;

import java.awt.Color;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import api.ApiClient;
import app.scan.ScanUploader;
import database.DaoProvider;
import scan.ScanMode;
import soltator.web.server.RestServer;

@RunWith(RobolectricTestRunner.class)
public class ChangeWineTest {
    /**
     * State that setUp hands to the tests: the server, plus the user vintage and label scan
     * produced by the upload.
     */
    RestServer server;
    UserVintage userVintage;
    LabelScan label;

    @Before
    public void setUp() throws Exception {
        server = new RestServer();
        // The client's base URL is set to this server's address before reset and login, so that
        // the login and the later calls go to it.
        ApiClient.baseUrl = server.start();
        ApiClient.reset();
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").isSuccessful());
        ((MyApplication) RuntimeEnvironment.getApplication()).getPreferences().edit().putLong("userId", 1L).commit();
        // The label is matched to the Hillside Cabernet 2018; the user says it is another wine.
        Wine wine = new Wine();
        wine.setId(100L);
        wine.setWinery_id(10L);
        DaoProvider.database().getWineDao().insertOrReplace(wine);
        Application app = RuntimeEnvironment.getApplication();
        label = new ScanUploader().upload(LabelPhotos.write(app.getCacheDir(), Color.WHITE, "Hillside Cabernet Sauvignon 2018"), ScanMode.SINGLE, Mode.LISTED);
        userVintage = label.getUserVintage();
        assertEquals(1000L, (long) userVintage.getVintage_id());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void searchedWineReplacesTheWrongMatchAndBlankQueryIsIgnored() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent pageIntent = new Intent(app, VintageDetailsActivity.class).putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
        VintageDetailsActivity page = Robolectric.buildActivity(VintageDetailsActivity.class, pageIntent).setup().get();
        // Waits until the page has filled its name view, so the change button acts on loaded data.
        LabelPhotos.idleUntil(() -> page.nameView.getText().length() > 0);
        page.findViewById(R.id.change_wine_button).performClick();
        Intent intent = shadowOf(page).getNextStartedActivity();
        WineListForChangeWine activity = Robolectric.buildActivity(WineListForChangeWine.class, intent).setup().get();
        // wineAdapter stays null until the winery's vintages have loaded.
        LabelPhotos.idleUntil(() -> activity.wineAdapter != null);
        // The winery's three vintages.
        assertEquals(3, activity.wineAdapter.getCount());
        shadowOf(Looper.getMainLooper()).idle();

        // Submitting spaces must start no search; the looper is idled and the server's request log
        // is then checked for the search endpoint.
        activity.searchView.setQuery("   ", true);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(server.received.contains("GET /api/vintages/search"));

        activity.searchView.setQuery("pinot", true);
        // A search fills a separate listAdapter, so the wait is on that adapter rather than on
        // wineAdapter.
        LabelPhotos.idleUntil(() -> activity.listAdapter != null);
        assertEquals(1, activity.countWines());
        // Header photo row, then the wine type title, then the wine.
        int row = activity.wineListView.getHeaderViewsCount() + 1;
        // List positions count header views first, so adding 1 skips the type title; with one
        // header view, for example, the click lands on position 2.
        activity.wineListView.performItemClick(null, row, 0);

        // Picking the wine finishes the list at once with RESULT_OK and vintage id 1003. It has
        // already updated both the user vintage and the label locally, which refresh re-reads from
        // the database.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(1003L, shadowOf(activity).getResultIntent().getLongExtra("VINTAGE_ID", 0));
        userVintage.refresh();
        assertEquals(1003L, (long) userVintage.getVintage_id());
        label.refresh();
        assertEquals(1003L, (long) label.getVintage_id());

        // The page only learns of the change when it is handed the list's result; it then reloads
        // and shows the new wine's name.
        shadowOf(page).receiveResult(intent, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
        LabelPhotos.idleUntil(() -> page.nameView.getText().toString().startsWith("Pierres"));
        assertEquals("Pierres Pinot Noir 2017", page.nameView.getText().toString());
        // The server's user vintage and its label point at the picked wine too.
        JsonObject onServer = server.find("user_vintages", "id", String.valueOf(userVintage.getId()));
        // The server is updated later than the local database, so the test polls the vintage_id of
        // the same JSON object that was found once above.
        LabelPhotos.idleUntil(() -> onServer.get("vintage_id").getAsLong() == 1003L);
        assertEquals(1003L, server.find("labels", "id", String.valueOf(label.getId())).get("vintage_id").getAsLong());
    }

    @Test
    public void unknownWineClosesTheScreen() {
        // Local id 999 names no stored user vintage, so the list screen finishes during setup.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WineListForChangeWine.class).putExtra("LOCAL_USER_VINTAGE_ID", 999L);
        assertTrue(Robolectric.buildActivity(WineListForChangeWine.class, intent).setup().get().isFinishing());
    }
}
