/*
 * Follows a label photo from the main screen's scan tab through the camera to the matched wine
 * page, and checks the other ways the camera opens. Unlike the rule-based tests, it starts its own
 * RestServer in setUp and stops it in tearDown. setUp also points ApiClient at the server and
 * resets the client. The user id is stored and the camera permission granted before any screen is
 * built.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.soltator.MyApplication;
import com.soltator.activities.AboutWineListScannerActivity;
import com.soltator.activities.CaptureCameraActivity;
import com.soltator.activities.MainActivity;
import com.soltator.activities.MyWinesActivity;
import com.soltator.android.camera.CameraController;
import com.soltator.camera.CameraFragment;
import scan.ScanMode;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.fragments.ScanningFragment;

import app.fragments.LabelScanTimer;

import java.awt.Color;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import api.ApiClient;
import app.navigation.MarketSection;
import database.DaoProvider;
import soltator.web.server.RestServer;

@RunWith(RobolectricTestRunner.class)
public class ScanLabelTest {
    RestServer server;
    Application app;

    @Before
    public void setUp() throws Exception {
        server = new RestServer();
        // reset comes after baseUrl is set, so whatever it rebuilds uses this server's address.
        ApiClient.baseUrl = server.start();
        ApiClient.reset();
        app = RuntimeEnvironment.getApplication();
        ((MyApplication) app).getPreferences().edit().putLong("userId", 1L).commit();
        // Granted here, before any camera screen asks for it.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void labelPhotoFromTheScanTabOpensItsWinePage() throws Exception {
        // The photo has to be before the lens before the camera opens and the shutter is pressed.
        CameraController.placeBeforeLens(LabelPhotos.write(app.getCacheDir(), Color.WHITE, "Domaine des Pierres - Pierres Pinot Noir - 2017"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_scan).performClick();
        // The tab only records the intent it starts; the camera screen is then built from it.
        Intent camera = shadowOf(main).getNextStartedActivity();
        assertEquals(CaptureCameraActivity.class.getName(), camera.getComponent().getClassName());
        CaptureCameraActivity activity = Robolectric.buildActivity(CaptureCameraActivity.class, camera).setup().get();
        // Idling runs work the camera screen posted during setup.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // A first scan shows the label guide, which holds the shutter until its OK.
        activity.findViewById(R.id.ok).performClick();
        activity.findViewById(R.id.take_picture).performClick();
        // Waits both for the scanning view to show and for a stored scan marked Matched, so the
        // timer end below has a fragment and a result to act on.
        LabelPhotos.idleUntil(() -> activity.scanningContainer.getVisibility() == android.view.View.VISIBLE
                && DaoProvider.getLabelScanDao().loadAll().stream().anyMatch(l -> l.getMatch_status() == MatchStatus.Matched));
        // The scanning screen's timer starts once Picasso has shown the photo, which it does not
        // under Robolectric; its end is run here.
        ScanningFragment scanning = (ScanningFragment) activity.getSupportFragmentManager().findFragmentById(R.id.scanning_fragment_container);
        // The timer's onFinish is called directly instead of waiting for it to run out.
        new LabelScanTimer(scanning, 0, 0, 1).onFinish();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        Intent winePage = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.soltator.activities.VintageDetailsActivity", winePage.getComponent().getClassName());
        assertEquals(1003L, winePage.getLongExtra("VINTAGE_ID", 0));
        // The page is told it was opened from the scan section.
        assertEquals(MarketSection.SCAN, winePage.getSerializableExtra("section"));
        // get(0) takes the first stored scan, which the database query returns.
        LabelScan scan = DaoProvider.getLabelScanDao().loadAll().get(0);
        assertEquals(MatchStatus.Matched, scan.getMatch_status());
        assertTrue(server.received.contains("POST /api/labels"));
        assertTrue(activity.isFinishing());
        // The scan keeps the server's ids of the label and of the user's wine it made.
        assertEquals(server.find("labels", "vintage_id", "1003").get("id").getAsLong(), (long) scan.getId());
        assertEquals(server.find("user_vintages", "vintage_id", "1003").get("id").getAsLong(), (long) scan.getUserVintage().getId());
    }

    @Test
    public void scannerLinkAndMyWinesOpenTheCamera() {
        // setPackage limits resolution to the app, so the check is against the app's own filter
        // for that link.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.winecellar.example/scanner/winelist")).setPackage(app.getPackageName());
        assertEquals(CaptureCameraActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        CaptureCameraActivity listCamera = Robolectric.buildActivity(CaptureCameraActivity.class, link).setup().get();
        // Opened from that link, the camera is in wine-list mode.
        assertEquals(ScanMode.WINE_LIST, listCamera.scanMode);
        // The mode's hint shows, then goes after a while.
        View hint = listCamera.findViewById(R.id.mode_flipper);
        assertEquals(View.VISIBLE, hint.getVisibility());
        // Moving the main looper's clock on by HINT_MILLIS runs the delayed hiding of the hint.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(CameraFragment.HINT_MILLIS));
        assertEquals(View.GONE, hint.getVisibility());

        // The list camera explains how the list scanner works.
        listCamera.findViewById(R.id.about_wine_list).performClick();
        assertEquals(AboutWineListScannerActivity.class.getName(), shadowOf(listCamera).getNextStartedActivity().getComponent().getClassName());

        MyWinesActivity myWines = Robolectric.buildActivity(MyWinesActivity.class).setup().get();
        // The My Wines scan button opens the same camera.
        myWines.findViewById(R.id.scan_label).performClick();
        assertEquals(CaptureCameraActivity.class.getName(), shadowOf(myWines).getNextStartedActivity().getComponent().getClassName());
    }
}
