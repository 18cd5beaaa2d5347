/*
 * Covers choosing where a wine was scanned: the place list from the server, the page of a scanned
 * or not-yet-owned wine, and the offline screen where a place is typed. setUp starts its own
 * RestServer, points ApiClient at it and stores user id 1. It also saves a blank LabelScan with a
 * UserVintage linked to it. row() finds a place row by its shown name. addPlace() plays the
 * started place screen through and hands its result back to the page, which Robolectric does not
 * do by itself.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltator.MyApplication;
import com.soltator.activities.ScannedAtActivity;
import com.soltator.activities.ScannedAtOfflineActivity;
import com.soltator.activities.VintageDetailsActivity;
import com.soltator.jsonModels.Mode;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.databasemanager.vivinomodels.UserVintage;

import java.awt.Color;
import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import api.ApiClient;
import app.scan.ScanLocationDialog;
import app.scan.ScanUploader;
import scan.ScanMode;
import database.DaoProvider;
import soltator.web.server.RestServer;

@RunWith(RobolectricTestRunner.class)
public class ScanLocationTest {
    /**
     * Rebuilt before each test; userVintage is the one the place screens are opened for.
     */
    RestServer server;
    UserVintage userVintage;

    @Before
    public void setUp() throws Exception {
        server = new RestServer();
        ApiClient.baseUrl = server.start();
        ApiClient.reset();
        ((MyApplication) RuntimeEnvironment.getApplication()).getPreferences().edit().putLong("userId", 1L).commit();
        // A blank scan is enough here; the UserVintage only needs its local id.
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

    /**
     * Treats every child of places_list as a TextView and returns the first whose text equals the
     * name exactly, or null when none does, which the waits read as not loaded yet.
     */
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
        // The places arrive from the server later, so the wait polls until the named row exists.
        LabelPhotos.idleUntil(() -> row(activity, "Wine bar Lumen") != null);
        // The list then holds exactly two rows.
        assertEquals(2, ((LinearLayout) activity.findViewById(R.id.places_list)).getChildCount());

        row(activity, "Wine bar Lumen").performClick();
        // refresh reads back the stored UserVintage so getPlace sees the place the pick saved.
        userVintage.refresh();
        Place place = userVintage.getPlace();
        // 61 is the server's id for the picked place.
        assertEquals(Long.valueOf(61), place.getId());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result carries the same UserVintage local id the screen was opened with.
        assertEquals((long) userVintage.getLocal_id(), shadowOf(activity).getResultIntent().getLongExtra("LOCAL_USER_VINTAGE_ID", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theWinePageOfAScannedWineSetsWhereItWasHadOnTheServer() throws Exception {
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").isSuccessful());
        Application app = RuntimeEnvironment.getApplication();
        File photo = LabelPhotos.write(app.getCacheDir(), Color.WHITE, "Hillside Chardonnay 2020");
        // The upload returns its scan, whose UserVintage has a local id for the page and a server
        // id for the lookups below.
        UserVintage scanned = new ScanUploader().upload(photo, ScanMode.SINGLE, Mode.LISTED).getUserVintage();
        Intent pageIntent = new Intent(app, VintageDetailsActivity.class).putExtra("LOCAL_USER_VINTAGE_ID", scanned.getLocal_id());
        VintageDetailsActivity page = Robolectric.buildActivity(VintageDetailsActivity.class, pageIntent).setup().get();
        TextView scannedAt = page.findViewById(R.id.scanned_at);
        // With no place set yet, the field shows the hint string.
        assertEquals(page.getString(R.string.place_name_hint), scannedAt.getText().toString());

        scannedAt.performClick();
        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        // The page starts the place screen for a result, with request code 2013.
        assertEquals(2013, started.requestCode);
        addPlace(page, started, "Harbour picnic");
        // The page's text changes as soon as the result arrives.
        assertEquals(page.getString(R.string.scanned_at_place, "Harbour picnic"), scannedAt.getText().toString());
        // The server hears of the place later, so the test polls the server's user_vintages row
        // until it has a place.
        LabelPhotos.idleUntil(() -> server.find("user_vintages", "id", String.valueOf(scanned.getId())).has("place"));
        assertEquals("Harbour picnic", server.find("user_vintages", "id", String.valueOf(scanned.getId())).getAsJsonObject("place").get("name").getAsString());
    }

    @Test
    public void aWineNotYetTheUsersAsksWhereAndThePlaceMakesItTheirs() throws Exception {
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").isSuccessful());
        Intent pageIntent = new Intent(RuntimeEnvironment.getApplication(), VintageDetailsActivity.class).putExtra("VINTAGE_ID", 1003L);
        VintageDetailsActivity page = Robolectric.buildActivity(VintageDetailsActivity.class, pageIntent).setup().get();
        // The tap waits until vintage 1003 is stored locally.
        LabelPhotos.idleUntil(() -> DaoProvider.getVintageDao().load(1003L) != null);
        page.findViewById(R.id.scanned_at).performClick();
        // Idling lets the dialog fragment's transaction run so findFragmentByTag can find it.
        shadowOf(Looper.getMainLooper()).idle();
        ScanLocationDialog dialog = (ScanLocationDialog) page.getSupportFragmentManager().findFragmentByTag("ScanLocationDialog");
        dialog.getView().findViewById(R.id.pick_place).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing to pick a place closes the dialog before the place screen starts.
        assertNull(page.getSupportFragmentManager().findFragmentByTag("ScanLocationDialog"));
        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        // This path uses request code 14634 and passes the vintage id on to the place screen.
        assertEquals(14634, started.requestCode);
        assertEquals(1003L, started.intent.getLongExtra("VINTAGE_ID", 0));
        addPlace(page, started, "Harbour picnic");
        // The page now holds a UserVintage for vintage 1003, made when the place came back.
        assertEquals(1003L, (long) page.userVintage.getVintage_id());
        assertEquals(page.getString(R.string.scanned_at_place, "Harbour picnic"), ((TextView) page.findViewById(R.id.scanned_at)).getText().toString());
        // The server has the new wine of the user, with its place.
        LabelPhotos.idleUntil(() -> page.userVintage.getId() != null && server.find("user_vintages", "id", String.valueOf(page.userVintage.getId())).has("place"));
        assertEquals(1003L, server.find("user_vintages", "id", String.valueOf(page.userVintage.getId())).get("vintage_id").getAsLong());
    }

    @Test
    public void aPriceCallerOnlyGetsTheNewPlaceBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScannedAtOfflineActivity.class)
                .putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id()).putExtra("calling_activity", "AddPriceActivity");
        ScannedAtOfflineActivity activity = Robolectric.buildActivity(ScannedAtOfflineActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.place_name);
        // A name of spaces only adds no row, as the count of 0 below shows.
        name.setText("   ");
        activity.findViewById(R.id.add_place).performClick();
        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.places_list)).getChildCount());
        name.setText("Harbour picnic");
        activity.findViewById(R.id.add_place).performClick();

        row(activity, "Harbour picnic").performClick();
        // get(0) takes the first stored place, expected to be the one just added.
        Place added = DaoProvider.database().getPlaceDao().loadAll().get(0);
        // The AddPriceActivity caller is given the place's local id under localLocationId.
        assertEquals((long) added.getLocal_id(), shadowOf(activity).getResultIntent().getLongExtra("localLocationId", 0));
        userVintage.refresh();
        // The UserVintage's scan location stays unset for this caller.
        assertNull(userVintage.getScan_location_id());
    }

    /** The place screen the page started: a new place typed, added and picked, its answer handed back to the page. */
    static void addPlace(VintageDetailsActivity page, ShadowActivity.IntentForResult started, String name) throws Exception {
        // The started intent names the class to build; asSubclass throws unless it is
        // ScannedAtOfflineActivity or a subclass of it.
        ScannedAtOfflineActivity places = (ScannedAtOfflineActivity) Robolectric.buildActivity(
                Class.forName(started.intent.getComponent().getClassName()).asSubclass(ScannedAtOfflineActivity.class), started.intent).setup().get();
        ((TextView) places.findViewById(R.id.place_name)).setText(name);
        places.findViewById(R.id.add_place).performClick();
        // Adding puts in a row with the typed name, and clicking it sets the screen's result.
        row(places, name).performClick();
        // receiveResult hands the place screen's result code and intent to the page, as Android
        // would on return.
        shadowOf(page).receiveResult(started.intent, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
    }
}
