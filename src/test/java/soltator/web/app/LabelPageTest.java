/*
 * Tests the page for a scanned label with no matched vintage: its title, rating through a bottom
 * sheet, the drinking window, deletion, the tweet screen, syncing from the server and retaking the
 * photo. setUp stores user id 1 in the app preferences and inserts a NotWine LabelScan plus a
 * UserVintage linked to it by the scan's local id. open passes both local ids as extras and drains
 * the main looper. clickRow clicks the first row of a given view type or fails when the page has
 * none.
 */
package soltator.web.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.MyApplication;
import com.soltator.activities.CaptureCameraActivityForRetake;
import com.soltator.activities.UnmatchedPreviewActivity;
import com.soltator.android.camera.CameraController;
import com.soltator.activities.DecimalReviewActivity;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.activities.SensorHostActivity;
import com.soltator.activities.ShareToTwitterActivity;
import com.soltator.winedetails.NonVintageLabelActivity;
import com.soltator.jsonModels.Mode;

import java.awt.Color;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import api.ApiClient;
import app.scan.ScanUploader;
import database.DaoProvider;
import scan.ScanMode;
import labelscan.LabelScanAdapter;

@RunWith(RobolectricTestRunner.class)
public class LabelPageTest {
    @Rule
    public ServerRule serverRule = new ServerRule();
    /**
     * Rebuilt in setUp before each test; the server test swaps scan and userVintage for the
     * uploaded ones, so open then uses their ids.
     */
    Application app;
    LabelScan scan;
    UserVintage userVintage;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ((MyApplication) app).getPreferences().edit().putLong("userId", 1L).commit();
        scan = new LabelScan();
        scan.setUser_id(1L);
        scan.setMatch_status(MatchStatus.NotWine);
        // Inserted first so the scan has a local id before the user vintage is linked to it.
        DaoProvider.getLabelScanDao().insert(scan);
        userVintage = new UserVintage();
        userVintage.setUser_id(1L);
        userVintage.setLocal_label_id(scan.getLocal_id());
        DaoProvider.getUserVintageDao().insert(userVintage);
    }

    NonVintageLabelActivity open() {
        Intent intent = new Intent(app, NonVintageLabelActivity.class).putExtra("local_label_id", (long) scan.getLocal_id())
                .putExtra("LOCAL_USER_VINTAGE_ID", (long) userVintage.getLocal_id());
        NonVintageLabelActivity activity = Robolectric.buildActivity(NonVintageLabelActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Scans positions in order and clicks only the first match, then drains the looper so the
     * click's work has run. findViewHolderForAdapterPosition returns null for a row that isn't
     * laid out.
     */
    void clickRow(NonVintageLabelActivity activity, int kind) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        LabelScanAdapter adapter = (LabelScanAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItemViewType(i) == kind) {
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row " + kind);
    }

    @Test
    public void unmatchedLabelShowsWhyAndItsRatingOpensTheReview() {
        NonVintageLabelActivity activity = open();
        assertEquals("This is not a wine", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());

        clickRow(activity, LabelScanAdapter.ROW_RATE);
        // The rate row opens a bottom sheet tagged bottomSheet; choosing 4 stars and pressing rate
        // starts the review screen.
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("bottomSheet");
        ((RatingBar) sheet.getView().findViewById(R.id.rating_bar)).setRating(4f);
        sheet.getView().findViewById(R.id.rate_button).performClick();

        Intent review = shadowOf(activity).getNextStartedActivity();
        assertEquals(DecimalReviewActivity.class.getName(), review.getComponent().getClassName());
        // The review screen gets the same local ids and the chosen rating as a float.
        assertEquals((long) userVintage.getLocal_id(), review.getLongExtra("LOCAL_USER_VINTAGE_ID", 0));
        assertEquals(4f, review.getFloatExtra("rating", 0f), 0f);
        assertEquals((long) scan.getLocal_id(), review.getLongExtra("local_label_id", 0));
    }

    @Test
    public void aScannedWinesPageTakesWhatTheServerKnows() throws Exception {
        // Logs in at the API level so ScanUploader can upload the generated photo and return the
        // stored scan and its user vintage.
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").isSuccessful());
        File photo = LabelPhotos.write(app.getCacheDir(), Color.WHITE, "A label nobody knows");
        scan = new ScanUploader().upload(photo, ScanMode.SINGLE, Mode.LISTED);
        userVintage = scan.getUserVintage();
        // Noted on another device.
        serverRule.server.find("user_vintages", "id", String.valueOf(userVintage.getId())).addProperty("personal_note", "From the harbour market");
        open();
        ServerRule.waitFor(() -> "From the harbour market".equals(DaoProvider.getUserVintageDao().load(userVintage.getLocal_id()).getPersonal_note()));
        assertTrue(serverRule.server.received.contains("GET /api/labels/" + scan.getId()));
        // The wine stays the scan's.
        assertEquals(scan.getLocal_id(), DaoProvider.getUserVintageDao().load(userVintage.getLocal_id()).getLocal_label_id());
        // The label's photo, now the server's, still loads.
        Uri wine = SensorHostActivity.getWinePhotoUri(DaoProvider.getUserVintageDao().load(userVintage.getLocal_id()), null, null);
        try (InputStream in = new URL(wine.toString()).openStream()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), in.readAllBytes());
        }

        // Then a retake from the scan's preview: the camera stays, a dark shot is told, the next finds the wine.
        long serverId = userVintage.getId();
        int serverWines = serverRule.server.table("user_vintages").size();
        UnmatchedPreviewActivity preview = Robolectric.buildActivity(UnmatchedPreviewActivity.class,
                new Intent(app, UnmatchedPreviewActivity.class).putExtra("local_label_id", (long) scan.getLocal_id())).setup().get();
        preview.findViewById(R.id.retake).performClick();
        // The camera permission is granted before the camera activity is built from the preview's
        // intent, so the camera stays open, as checked next.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        try (ActivityController<CaptureCameraActivityForRetake> retake = Robolectric.buildActivity(CaptureCameraActivityForRetake.class,
                shadowOf(preview).getNextStartedActivity()).setup()) {
            CaptureCameraActivityForRetake camera = retake.get();
            assertFalse(camera.isFinishing());
            // The image the camera sees next: a black label, which must be reported as too dark.
            CameraController.placeBeforeLens(LabelPhotos.write(app.getCacheDir(), Color.BLACK, "Domaine des Pierres - Pierres Pinot Noir - 2017"));
            shadowOf(Looper.getMainLooper()).idle();
            camera.findViewById(R.id.take_picture).performClick();
            ServerRule.waitFor(() -> "Photo too dark".equals(RetakeLabelPhotoTest.statusText(camera)));
            // Back clears the dark result. The two-second idle runs delayed looper work before the
            // second, white shot, which must be matched to vintage 1003.
            camera.onBackPressed();
            CameraController.placeBeforeLens(LabelPhotos.write(app.getCacheDir(), Color.WHITE, "Domaine des Pierres - Pierres Pinot Noir - 2017"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            camera.findViewById(R.id.take_picture).performClick();
            ServerRule.waitFor(() -> shadowOf(camera).peekNextStartedActivity() != null);
            assertEquals(1003L, shadowOf(camera).getNextStartedActivity().getLongExtra("VINTAGE_ID", 0));
        }
        // One wine, the scan's, on the phone and on the server.
        assertEquals(1, DaoProvider.getUserVintageDao().queryBuilder().where(UserVintageDao.Properties.Id.eq(serverId)).count());
        assertEquals(serverId, (long) DaoProvider.getUserVintageDao().load(userVintage.getLocal_id()).getId());
        assertEquals(serverWines, serverRule.server.table("user_vintages").size());
        assertEquals(1003L, serverRule.server.find("user_vintages", "id", String.valueOf(serverId)).get("vintage_id").getAsLong());
    }

    @Test
    public void drinkingWindowEndingBeforeItStartsIsIgnored() {
        NonVintageLabelActivity activity = open();
        // End year 2024 before start year 2030: nothing is stored. refresh reloads the entity from
        // the database, so each check sees what the page saved.
        activity.onDrinkingWindowSelected(2030, 2024);
        userVintage.refresh();
        assertEquals(null, userVintage.getDrinkingWindow());

        // The same years in order, 2024 to 2030, are stored as given.
        activity.onDrinkingWindowSelected(2024, 2030);
        userVintage.refresh();
        assertEquals(2024, (int) userVintage.getDrinkingWindow().getStart_year());
        assertEquals(2030, (int) userVintage.getDrinkingWindow().getEnd_year());
    }

    @Test
    public void deletingTheWineClosesThePage() {
        NonVintageLabelActivity activity = open();
        clickRow(activity, LabelScanAdapter.ROW_DELETE);
        // The delete row opens a dialog fragment tagged delete; its positive button confirms, and
        // the page must then finish.
        AlertDialog dialog = (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("delete")).getDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageWithoutAScanCloses() {
        // No scan is stored under local id 999, so the page must finish during create alone.
        Intent intent = new Intent(app, NonVintageLabelActivity.class).putExtra("local_label_id", 999L);
        assertTrue(Robolectric.buildActivity(NonVintageLabelActivity.class, intent).create().get().isFinishing());
    }

    @Test
    public void tweetMenuOpensTheTweetScreenWithTheWine() {
        // The rating 4.5 is saved before the page opens; the tweet menu's intent is passed to the
        // share screen, whose text must carry that rating out of 5.
        userVintage.setRating(4.5f);
        userVintage.update();
        NonVintageLabelActivity activity = open();
        shadowOf(activity).clickMenuItem(R.id.action_tweet);
        Intent tweet = shadowOf(activity).getNextStartedActivity();
        ShareToTwitterActivity screen = Robolectric.buildActivity(ShareToTwitterActivity.class, tweet).setup().get();
        assertEquals("A wine 4.5/5", screen.tweetEditText.getText().toString());
    }
}
