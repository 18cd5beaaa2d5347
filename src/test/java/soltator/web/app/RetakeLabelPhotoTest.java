/*
 * Exercises the retake camera for a label scan that was not matched, and the preview screen that
 * offers it. setUp stores user id 1 in the preferences, grants the camera permission and writes a
 * linked LabelScan and UserVintage to the local database. retake() places a generated label photo
 * before the camera lens, opens the screen for the scan and presses the shutter. The tests then
 * idle until a wine page opens, a status text appears or the stored scan's status changes.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.soltator.MyApplication;
import com.soltator.activities.CaptureCameraActivityForRetake;
import com.soltator.activities.UnmatchedPreviewActivity;
import com.soltator.android.camera.CameraController;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;

import java.awt.Color;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import database.DaoProvider;
import soltator.web.server.RestServer;

@RunWith(RobolectricTestRunner.class)
public class RetakeLabelPhotoTest {
    // Its new event bus keeps screens of earlier tests, still registered, from taking this test's photo.
    @Rule
    public ServerRule rule = new ServerRule();
    /**
     * Rebuilt by setUp before each test and shared by the helpers.
     */
    Application app;
    LabelScan scan;
    UserVintage userVintage;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ((MyApplication) app).getPreferences().edit().putLong("userId", 1L).commit();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The scan starts as NotFound so the tests can see it change to Matched or
        // RetryFailedUpload.
        scan = new LabelScan();
        scan.setUser_id(1L);
        scan.setMatch_status(MatchStatus.NotFound);
        // The insert gives the scan its local id, which has to exist before the UserVintage can
        // point to it.
        DaoProvider.getLabelScanDao().insert(scan);
        userVintage = new UserVintage();
        userVintage.setUser_id(1L);
        userVintage.setLocal_label_id(scan.getLocal_id());
        DaoProvider.getUserVintageDao().insert(userVintage);
        // The link back needs the UserVintage's local id, known only after its insert; update()
        // then writes it to the stored scan.
        scan.setUser_vintage_id(userVintage.getLocal_id());
        scan.update();
    }

    ActivityController<CaptureCameraActivityForRetake> retake(String labelWords, Color colour) throws Exception {
        // LabelPhotos.write makes a photo file in the cache folder from the colour and words, and
        // CameraController takes it as what the lens sees.
        CameraController.placeBeforeLens(LabelPhotos.write(app.getCacheDir(), colour, labelWords));
        Intent intent = new Intent(app, CaptureCameraActivityForRetake.class).putExtra("local_label_id", scan.getLocal_id());
        ActivityController<CaptureCameraActivityForRetake> controller = Robolectric.buildActivity(CaptureCameraActivityForRetake.class, intent).setup();
        // Idling the main looper runs work posted during setup before the shutter is pressed.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        controller.get().findViewById(R.id.take_picture).performClick();
        return controller;
    }

    @Test
    public void retakenPhotoIsMatchedAndOpensItsWinePage() throws Exception {
        ActivityController<CaptureCameraActivityForRetake> controller = retake("Domaine des Pierres - Pierres Pinot Noir - 2017", Color.WHITE);
        CaptureCameraActivityForRetake activity = controller.get();
        // Waits until the screen has started another activity; peeking leaves it queued for
        // getNextStartedActivity below.
        LabelPhotos.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent winePage = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.soltator.activities.VintageDetailsActivity", winePage.getComponent().getClassName());
        // The page gets the matched vintage 1003 and the local id of the UserVintage made in
        // setUp.
        assertEquals(1003L, winePage.getLongExtra("VINTAGE_ID", 0));
        assertEquals((long) userVintage.getLocal_id(), winePage.getLongExtra("LOCAL_USER_VINTAGE_ID", 0));
        // refresh reloads the scan's fields from the database so the status the screen saved is
        // seen.
        scan.refresh();
        assertEquals(MatchStatus.Matched, scan.getMatch_status());
        assertTrue(rule.server.received.contains("POST /api/labels"));
    }

    @Test
    public void darkPhotoStaysOnTheScannerWithItsReason() throws Exception {
        ActivityController<CaptureCameraActivityForRetake> controller = retake("Hillside Chardonnay 2020", Color.BLACK);
        // The dark photo is rejected on the scanner itself; the wait ends when the status view
        // shows the reason.
        LabelPhotos.idleUntil(() -> "Photo too dark".equals(statusText(controller)));
        assertEquals("Photo too dark", statusText(controller));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    /**
     * Lets a lambda over the controller read the status of its current activity.
     */
    static String statusText(ActivityController<CaptureCameraActivityForRetake> controller) {
        return statusText(controller.get());
    }

    static String statusText(android.app.Activity activity) {
        TextView status = activity.findViewById(R.id.scan_status);
        // Gives null rather than throwing when the screen has no status view.
        return status == null ? null : status.getText().toString();
    }

    @Test
    public void failedUploadIsQueuedAgainWithTheNewPhoto() throws Exception {
        // The scan is given a server id, which the failed upload is expected to clear, as checked
        // below.
        scan.setId(77L);
        scan.update();
        rule.server.stop();
        ActivityController<CaptureCameraActivityForRetake> controller = retake("Hillside Chardonnay 2020", Color.WHITE);
        // The status changes in the database, not in this object, so each poll reloads the scan
        // first.
        LabelPhotos.idleUntil(() -> {
            scan.refresh();
            return scan.getMatch_status() == MatchStatus.RetryFailedUpload;
        });
        scan.refresh();
        assertEquals(MatchStatus.RetryFailedUpload, scan.getMatch_status());
        // The scan is local again, with the retaken photo as its image.
        assertNull(scan.getId());
        assertEquals(controller.get().photoFile.getName(), scan.getWineImage().getLocation());
        // A new running server is put on the rule, so the rule holds a live server again when the
        // test ends.
        rule.server = new RestServer();
        rule.server.start();
    }

    @Test
    public void refusedCameraPermissionClosesTheScreen() {
        Intent intent = new Intent(app, CaptureCameraActivityForRetake.class).putExtra("local_label_id", scan.getLocal_id());
        ActivityController<CaptureCameraActivityForRetake> controller = Robolectric.buildActivity(CaptureCameraActivityForRetake.class, intent).setup();
        // Delivers a denied camera result by hand; the screen has to finish on it.
        controller.get().onRequestPermissionsResult(1, new String[] {Manifest.permission.CAMERA}, new int[] {android.content.pm.PackageManager.PERMISSION_DENIED});
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void anUnmatchedScanShowsWhyAndOffersARetake() {
        // The scan's local id is passed as a long, and the retake intent must carry the same
        // value.
        Intent intent = new Intent(app, UnmatchedPreviewActivity.class).putExtra("local_label_id", (long) scan.getLocal_id());
        UnmatchedPreviewActivity activity = Robolectric.buildActivity(UnmatchedPreviewActivity.class, intent).setup().get();
        assertEquals("Unidentifiable wine", statusText(activity));
        activity.findViewById(R.id.retake).performClick();
        Intent retake = shadowOf(activity).getNextStartedActivity();
        assertEquals(CaptureCameraActivityForRetake.class.getName(), retake.getComponent().getClassName());
        assertEquals((long) scan.getLocal_id(), retake.getLongExtra("local_label_id", 0));
    }

    @Test
    public void unknownLabelIdClosesTheScreen() {
        // 999 is used as a local id with no scan stored under it, so the screen finishes during
        // setup.
        Intent intent = new Intent(app, CaptureCameraActivityForRetake.class).putExtra("local_label_id", 999L);
        ActivityController<CaptureCameraActivityForRetake> controller = Robolectric.buildActivity(CaptureCameraActivityForRetake.class, intent).setup();
        assertTrue(controller.get().isFinishing());
    }
}
