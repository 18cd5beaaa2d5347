/*
 * Runs the quick-compare flow under Robolectric. Label photos are shot in the camera screen, each
 * shot becomes a quick-compare row in the local database, and the compare screen lists those rows.
 * The first test goes through a local REST server and the camera, so shots are stored
 * asynchronously and the test polls the database before each step. The second test seeds rows
 * directly through the scanned helper and checks only ordering and navigation. Both tests read and
 * write the shared DaoProvider database, which is also what the compare screen reads.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltator.MyApplication;
import com.soltator.activities.CaptureCameraActivity;
import com.soltator.activities.CompareWinesActivity;
import com.soltator.android.camera.CameraController;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.QuickCompare;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageStatistics;

import java.awt.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.android.controller.ActivityController;

import api.ApiClient;
import app.navigation.OnboardingFlags;
import database.DaoProvider;
import soltator.web.server.RestServer;

@RunWith(RobolectricTestRunner.class)
public class CompareWinesTest {

    /**
     * Seeds one scanned label the way a finished scan leaves it: a LabelScan, a UserVintage tied
     * to it by local label id, and a QuickCompare tying both together. Each record is inserted
     * before its id is read for the next link, so the linked ids are the ones the inserts leave on
     * the objects. A null name stores no statistics or vintage, so the UserVintage keeps no
     * vintage id and stands for a scan still being matched; average and count are then ignored.
     */
    static void scanned(String name, Float average, int count) {
        LabelScan scan = new LabelScan();
        DaoProvider.getLabelScanDao().insert(scan);
        UserVintage userVintage = new UserVintage();
        userVintage.setLocal_label_id(scan.getLocal_id());
        if (name != null) {
            VintageStatistics statistics = new VintageStatistics();
            statistics.setRatings_average(average);
            statistics.setRatings_count(count);
            DaoProvider.database().getVintageStatisticsDao().insert(statistics);
            Vintage vintage = new Vintage();
            // Masking with 0xffff keeps the id between 0 and 65535 and makes it depend only on the
            // name, so the same name always gives the same vintage id.
            vintage.setId(name.hashCode() & 0xffff);
            vintage.setName(name);
            vintage.setStatistics_id(statistics.getId());
            DaoProvider.getVintageDao().insert(vintage);
            userVintage.setVintage_id(vintage.getId());
        }
        DaoProvider.getUserVintageDao().insert(userVintage);
        QuickCompare compare = new QuickCompare();
        compare.setLabel_id(scan.getLocal_id());
        compare.setUser_vintage_id(userVintage.getLocal_id());
        DaoProvider.getQuickCompareDao().insert(compare);
    }

    @Test
    public void quickCompareShotsKeepTheCameraOpenAndTheCompareButtonListsThem() throws Exception {
        RestServer server = new RestServer();
        // start returns the address the client must call; the client is reset after its base URL
        // changes.
        ApiClient.baseUrl = server.start();
        ApiClient.reset();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ((MyApplication) app).getPreferences().edit().putLong("userId", 1L).commit();
        try {
            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.winecellar.example/scanner/quick_compare")).setPackage(app.getPackageName());
            CaptureCameraActivity camera = Robolectric.buildActivity(CaptureCameraActivity.class, link).setup().get();
            // Each shot photographs a generated white image carrying the given label text, written
            // to the cache directory and placed before the camera controller's lens.
            CameraController.placeBeforeLens(LabelPhotos.write(app.getCacheDir(), Color.WHITE, "Pierres Pinot Noir 2017"));
            camera.findViewById(R.id.take_picture).performClick();
            // The shot is stored asynchronously, so the test polls until its quick-compare row
            // exists before pressing compare.
            LabelPhotos.idleUntil(() -> DaoProvider.getQuickCompareDao().count() == 1);
            // Compared too early: one wine is no comparison yet.
            camera.findViewById(R.id.compare).performClick();
            // This compare screen is built only to run its setup; the assertion after it shows
            // that a single listed wine does not complete the compare onboarding step.
            Robolectric.buildActivity(CompareWinesActivity.class, shadowOf(camera).getNextStartedActivityForResult().intent).setup();
            assertFalse(OnboardingFlags.isCompleted(OnboardingFlags.StepType.COMPARE_WINES));
            // The second shot misses the label: its wine is not found.
            CameraController.placeBeforeLens(LabelPhotos.write(app.getCacheDir(), Color.WHITE, "Tuesday specials"));
            camera.findViewById(R.id.take_picture).performClick();
            LabelPhotos.idleUntil(() -> DaoProvider.getQuickCompareDao().count() == 2);
            // A quick-compare shot leaves the camera open and hides the scanning overlay, ready
            // for the next label.
            assertFalse(camera.isFinishing());
            assertEquals(android.view.View.INVISIBLE, camera.scanningContainer.getVisibility());

            camera.findViewById(R.id.compare).performClick();
            ShadowActivity.IntentForResult started = shadowOf(camera).getNextStartedActivityForResult();
            assertEquals(CompareWinesActivity.class.getName(), started.intent.getComponent().getClassName());
            // The camera screen starts the compare screen for a result, with request code 13, so
            // it can react when the user is done.
            assertEquals(13, started.requestCode);
            CompareWinesActivity compare = Robolectric.buildActivity(CompareWinesActivity.class, started.intent).setup().get();
            LinearLayout list = compare.findViewById(R.id.compare_list);
            // Two rows for two shots, including the one whose wine was not found.
            assertEquals(2, list.getChildCount());
            // Carla rated it on the server.
            assertEquals("Pierres Pinot Noir 2017\n" + compare.getString(R.string.average_rating, 4.5f, 1), ((TextView) list.getChildAt(0)).getText().toString());
            // The unmatched label shows the matching text in place of a name and rating.
            assertEquals(compare.getString(R.string.matching_wine), ((TextView) list.getChildAt(1)).getText().toString());
            // Completed only now, once the compare screen has listed two wines.
            assertTrue(OnboardingFlags.isCompleted(OnboardingFlags.StepType.COMPARE_WINES));
            compare.findViewById(R.id.done).performClick();
            // The compare screen's result code is handed back to the camera by hand; receiving it
            // makes the camera finish.
            shadowOf(camera).receiveResult(started.intent, shadowOf(compare).getResultCode(), null);
            assertTrue(camera.isFinishing());

            // The next comparison lists its own shot only.
            CaptureCameraActivity again = Robolectric.buildActivity(CaptureCameraActivity.class, link).setup().get();
            CameraController.placeBeforeLens(LabelPhotos.write(app.getCacheDir(), Color.WHITE, "Hillside Chardonnay 2020"));
            again.findViewById(R.id.take_picture).performClick();
            // A count of 1 shows that the earlier two rows were cleared. Waiting for a vintage id
            // also waits until the new shot is matched.
            LabelPhotos.idleUntil(() -> DaoProvider.getQuickCompareDao().count() == 1 && DaoProvider.getQuickCompareDao().loadAll().get(0).getUserVintage().getVintage_id() != null);
            again.findViewById(R.id.compare).performClick();
            LinearLayout second = Robolectric.buildActivity(CompareWinesActivity.class, shadowOf(again).getNextStartedActivityForResult().intent).setup().get().findViewById(R.id.compare_list);
            assertEquals(1, second.getChildCount());
            // Only the name prefix is checked; the rating line after the newline is not pinned
            // here.
            assertTrue(((TextView) second.getChildAt(0)).getText().toString().startsWith("Hillside Chardonnay 2020\n"));
        } finally {
            // Stopped in finally so the server shuts down even when an assertion fails.
            server.stop();
        }
    }

    @Test
    public void scannedWinesAreListedBestRatedFirstAndDoneClosesTheCamera() {
        // Rows are inserted out of rating order, with the unmatched scan in the middle, so the
        // list order below must come from sorting: 4.5 before 3.9, then the scan with no wine.
        scanned("Hillside Chardonnay 2020", 3.9f, 12);
        scanned(null, null, 0);
        scanned("Pierres Pinot Noir 2017", 4.5f, 3);
        // try-with-resources closes the controller when the test ends, which tears the activity
        // down.
        try (ActivityController<CompareWinesActivity> controller = Robolectric.buildActivity(CompareWinesActivity.class).setup()) {
            CompareWinesActivity activity = controller.get();
            LinearLayout list = activity.findViewById(R.id.compare_list);
            assertEquals(3, list.getChildCount());
            // The rating line shows the average with one decimal and the ratings count, here 4.5
            // and 3 from the third seeded row.
            assertEquals("Pierres Pinot Noir 2017\n★ 4.5 (3 ratings)", ((TextView) list.getChildAt(0)).getText().toString());
            assertEquals("Hillside Chardonnay 2020\n★ 3.9 (12 ratings)", ((TextView) list.getChildAt(1)).getText().toString());
            // A scan still being matched comes last and opens nothing.
            assertEquals("Matching…", ((TextView) list.getChildAt(2)).getText().toString());
            assertFalse(list.getChildAt(2).hasOnClickListeners());

            list.getChildAt(0).performClick();
            // Tapping a matched wine opens its details screen.
            assertEquals("com.soltator.activities.VintageDetailsActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            activity.findViewById(R.id.done).performClick();
            // Done ends the compare screen with RESULT_OK, the code handed back to the camera in
            // the first test.
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            assertTrue(activity.isFinishing());
        }
    }
}
