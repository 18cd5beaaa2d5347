/*
 * Exercises the wine-list scan. MenuScanActivity reads text from a picture file made by
 * LabelPhotos.write, matches each line with the server and lists the results.
 * ScanningWineListImageActivity and CaptureCameraActivity lead into it, and WineListResultActivity
 * shows and opens one line's match. Each test starts a RestServer and points ApiClient at it, and
 * LabelPhotos.idleUntil waits for results that arrive asynchronously. The tests cover matched and
 * unmatched lines, scrolling on a short screen, a picture without text, an unreadable file, the
 * camera path, browsing results and search.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.MyApplication;
import com.soltator.activities.CaptureCameraActivity;
import com.soltator.activities.MenuScanActivity;
import com.soltator.activities.ScanningWineListImageActivity;
import com.soltator.activities.VintageDetailsActivity;
import com.soltator.activities.WineListResultActivity;
import com.soltator.android.camera.CameraController;

import java.awt.Color;
import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import api.ApiClient;
import app.navigation.OnboardingFlags;
import database.DaoProvider;
import soltator.web.server.RestServer;

@RunWith(RobolectricTestRunner.class)
public class WineListScanTest {
    RestServer server;

    @Before
    public void setUp() throws Exception {
        server = new RestServer();
        ApiClient.baseUrl = server.start();
        ApiClient.reset();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Draws the given lines on a white picture in the cache directory and passes the File as the
     * "high_res_image" extra. With no lines the picture carries no text.
     */
    ActivityController<MenuScanActivity> scan(String... lines) throws Exception {
        File picture = LabelPhotos.write(RuntimeEnvironment.getApplication().getCacheDir(), Color.WHITE, lines);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MenuScanActivity.class).putExtra("high_res_image", picture);
        return Robolectric.buildActivity(MenuScanActivity.class, intent).setup();
    }

    /**
     * Rows are read as laid-out child views, so callers measure and lay out the list first. Child
     * index matches position only while every row is on screen.
     */
    static String row(RecyclerView list, int position) {
        return ((TextView) list.getChildAt(position)).getText().toString();
    }

    @Test
    public void eachLineOfTheListGetsTheWineNamedOnIt() throws Exception {
        MenuScanActivity activity = scan("Pierres Pinot Noir 2017 - 58", "House red by the glass - 9", "Hillside Chardonnay 2020 - 41").get();
        TextView status = activity.findViewById(R.id.scan_status);
        LabelPhotos.idleUntil(() -> status.getText().toString().contains("found"));
        // Two of the three lines matched; the by-the-glass line has none.
        assertEquals("2 of 3 wines found", status.getText().toString());
        RecyclerView list = activity.resultList;
        list.measure(0, 0);
        // A 480 by 2000 layout creates views for all three rows, which row() then reads by index.
        list.layout(0, 0, 480, 2000);
        assertEquals("Pierres Pinot Noir 2017 - 58\nPierres Pinot Noir 2017", row(list, 0));
        assertEquals("House red by the glass - 9\nNo match", row(list, 1));
        assertEquals("Hillside Chardonnay 2020 - 41\nHillside Chardonnay 2020", row(list, 2));
        // A scan with matches marks the SCAN_LIST onboarding step; the no-text test shows it stays
        // unset otherwise.
        assertTrue(OnboardingFlags.isCompleted(OnboardingFlags.StepType.SCAN_LIST));
    }

    @Test
    @Config(qualifiers = "h200dp")
    public void aLongListScrollsToItsThirdRowOnceShown() throws Exception {
        MenuScanActivity activity = scan("Pierres Pinot Noir 2017 - 58", "House red - 9", "House white - 9", "Hillside Chardonnay 2020 - 41", "Rose - 8", "Cava - 7").get();
        LabelPhotos.idleUntil(() -> activity.statusView.getText().toString().contains("found"));
        // Two more seconds of looper time let the delayed scroll run, after which the first
        // visible row is past position 0.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertTrue(((LinearLayoutManager) activity.resultList.getLayoutManager()).findFirstVisibleItemPosition() > 0);
    }

    @Test
    public void theListPhotoScreenHandsItsPictureToTheScan() throws Exception {
        File picture = LabelPhotos.write(RuntimeEnvironment.getApplication().getCacheDir(), Color.WHITE, "Hillside Chardonnay 2020");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanningWineListImageActivity.class).putExtra("high_res_image", picture);
        ScanningWineListImageActivity activity = Robolectric.buildActivity(ScanningWineListImageActivity.class, intent).setup().get();
        activity.findViewById(R.id.scan_wine_list).performClick();
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals(MenuScanActivity.class.getName(), scan.getComponent().getClassName());
        // The File goes through as a Serializable extra, and the same path arrives at the scan.
        assertEquals(picture, scan.getSerializableExtra("high_res_image"));
        // The photo screen finishes once it hands off the picture.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aListPhotoFromTheCameraGoesToTheListScanOnly() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The camera screen is started with camera permission granted and user id 1 stored in
        // preferences.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ((MyApplication) app).getPreferences().edit().putLong("userId", 1L).commit();
        // The picture with one list line is handed to CameraController before the shutter is
        // pressed; the captured file must exist afterwards.
        CameraController.placeBeforeLens(LabelPhotos.write(app.getCacheDir(), Color.WHITE, "Hillside Chardonnay 2020 - 41"));
        // The wine-list link puts the camera in list mode, and setPackage keeps the intent inside
        // this app.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.winecellar.example/scanner/winelist")).setPackage(app.getPackageName());
        CaptureCameraActivity camera = Robolectric.buildActivity(CaptureCameraActivity.class, link).setup().get();
        camera.findViewById(R.id.take_picture).performClick();
        LabelPhotos.idleUntil(() -> shadowOf(camera).peekNextStartedActivity() != null);
        Intent next = shadowOf(camera).getNextStartedActivity();
        assertEquals(ScanningWineListImageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(((File) next.getSerializableExtra("high_res_image")).exists());
        // A list photo stores no label scan and posts nothing to the labels endpoint.
        assertTrue(DaoProvider.getLabelScanDao().loadAll().isEmpty());
        assertFalse(server.received.contains("POST /api/labels"));
        // The list photo screen's Retake answers RESULT_OK: the camera is still there to take it.
        shadowOf(camera).receiveResult(next, android.app.Activity.RESULT_OK, null);
        assertFalse(camera.isFinishing());
    }

    @Test
    public void aPictureWithoutTextAsksTheServerNothingAndSaysSo() throws Exception {
        // No lines gives a blank white picture.
        MenuScanActivity activity = scan().get();
        TextView status = activity.findViewById(R.id.scan_status);
        // Waits until the status leaves the reading message, whatever final text it then shows.
        LabelPhotos.idleUntil(() -> !status.getText().toString().equals(activity.getString(R.string.reading_wine_list)));
        assertEquals(activity.getString(R.string.wine_list_no_text), status.getText().toString());
        // With no text, no match request is sent and the onboarding step stays unset.
        assertFalse(server.received.contains("POST /api/wine_lists/match"));
        assertFalse(OnboardingFlags.isCompleted(OnboardingFlags.StepType.SCAN_LIST));
    }

    @Test
    public void aPhotoThatCannotBeReadSaysSo() throws Exception {
        // This file is never written, so reading it fails.
        File gone = new File(RuntimeEnvironment.getApplication().getCacheDir(), "deleted-list.png");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MenuScanActivity.class).putExtra("high_res_image", gone);
        MenuScanActivity activity = Robolectric.buildActivity(MenuScanActivity.class, intent).setup().get();
        LabelPhotos.idleUntil(() -> !activity.statusView.getText().toString().equals(activity.getString(R.string.reading_wine_list)));
        assertEquals(activity.getString(R.string.wine_list_not_read), activity.statusView.getText().toString());
    }

    @Test
    public void aTappedLineShowsItsWineWithItsBestReviewsAndOpensIt() throws Exception {
        MenuScanActivity scan = scan("Pierres Pinot Noir 2017 - 58", "House red by the glass - 9").get();
        LabelPhotos.idleUntil(() -> scan.statusView.getText().toString().contains("found"));
        scan.resultList.measure(0, 0);
        scan.resultList.layout(0, 0, 480, 2000);
        // Tapping row 0 starts WineListResultActivity on that line's match.
        scan.resultList.getChildAt(0).performClick();
        Intent intent = shadowOf(scan).getNextStartedActivity();
        WineListResultActivity result = Robolectric.buildActivity(WineListResultActivity.class, intent).setup().get();
        assertEquals("Pierres Pinot Noir 2017", result.wineView.getText().toString());
        LabelPhotos.idleUntil(() -> result.reviewList.getChildCount() > 0);
        // A review row shows the rating, two spaces, then the review text.
        assertEquals("4.5  Cherry and forest floor.", ((TextView) result.reviewList.getChildAt(0)).getText().toString());
        // On the first line, previous is disabled.
        assertFalse(result.previousButton.isEnabled());

        result.nextButton.performClick();
        // Next moves to the second line, which has no match, so the open button is disabled.
        assertEquals(result.getString(R.string.no_match), result.wineView.getText().toString());
        assertFalse(result.findViewById(R.id.open_wine).isEnabled());
        result.previousButton.performClick();
        result.findViewById(R.id.open_wine).performClick();
        LabelPhotos.idleUntil(() -> shadowOf(result).peekNextStartedActivity() != null);
        Intent page = shadowOf(result).getNextStartedActivity();
        assertEquals(VintageDetailsActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(1003L, page.getLongExtra("VINTAGE_ID", 0));

        // A blank search asks nothing; a typed one opens the wine found.
        int asked = server.received.size();
        result.searchInput.setText("  ");
        result.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(asked, server.received.size());
        result.searchInput.setText("chardonnay");
        result.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        LabelPhotos.idleUntil(() -> shadowOf(result).peekNextStartedActivity() != null);
        page = shadowOf(result).getNextStartedActivity();
        // "chardonnay" resolves to vintage 1002, and the typed query travels along as the "query"
        // extra.
        assertEquals(1002L, page.getLongExtra("VINTAGE_ID", 0));
        assertEquals("chardonnay", page.getStringExtra("query"));
    }
}
