/*
 * Tests the picture-import screen against a test server and a fake media store. Picking a label
 * photo uploads it and opens the matched wine; in wine-list mode the picture goes to list scanning
 * without an upload. A file that isn't an image comes back as invalid, also when the camera screen
 * started the import, and a missing storage permission shows a prompt. setUp starts RestServer,
 * points ApiClient at it, registers the Pictures provider and writes two files into the cache
 * directory, so the grid always holds the label image at position 0 and the non-image at position
 * 1.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.content.Intent;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.MyApplication;
import com.soltator.activities.CaptureCameraActivity;
import com.soltator.activities.MainActivity;
import com.soltator.activities.ScanningWineListImageActivity;
import com.soltator.camera.ImportPictureActivity;

import java.awt.Color;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import api.ApiClient;
import scan.ScanMode;
import soltator.web.server.RestServer;

@RunWith(RobolectricTestRunner.class)
public class ImportPictureTest {
    /** The device's pictures, as the media store lists them. */
    public static class Pictures extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself; setUp clears and
         * refills it before each test.
         */
        static final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Ignores the URI, projection, selection and sort order, and returns one row per stored
         * path in insertion order, in the single DATA column.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            for (String path : paths) {
                cursor.addRow(new Object[] {path});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    RestServer server;

    @Before
    public void setUp() throws Exception {
        server = new RestServer();
        ApiClient.baseUrl = server.start();
        // reset is called after baseUrl is set to the address start returned.
        ApiClient.reset();
        // Registers Pictures under "media", the authority of the media store's content URIs, so
        // the grid's queries reach it.
        Robolectric.setupContentProvider(Pictures.class, "media");
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File notes = new File(dir, "notes.jpg");
        // A text file with a .jpg name: only its contents show it isn't a picture.
        Files.write(notes.toPath(), "shopping list".getBytes());
        Pictures.paths.clear();
        // The order of these adds fixes the grid positions the tests click.
        Pictures.paths.add(LabelPhotos.write(dir, Color.WHITE, "Hillside Chardonnay 2020").getAbsolutePath());
        Pictures.paths.add(notes.getAbsolutePath());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Waits until the grid's adapter has both entries, then lays the grid out at 720 by 1280 so
     * its child views exist. getChildAt indexes laid-out children, which match adapter positions
     * here because both entries fit and nothing is scrolled.
     */
    static View picture(ImportPictureActivity activity, int position) throws Exception {
        RecyclerView grid = activity.findViewById(R.id.images);
        LabelPhotos.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);
        grid.measure(0, 0);
        grid.layout(0, 0, 720, 1280);
        return grid.getChildAt(position);
    }

    @Test
    public void aPickedPictureIsScannedAndItsWinePageOpens() throws Exception {
        // The permission is granted before the activity is built, so the grid loads instead of the
        // prompt checked in the last test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ImportPictureActivity activity = Robolectric.buildActivity(ImportPictureActivity.class).setup().get();
        picture(activity, 0).performClick();
        LabelPhotos.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The wine page gets the vintage id the server matched for the uploaded label, and the
        // importer also sets RESULT_OK for its caller.
        assertEquals(1002L, shadowOf(activity).getNextStartedActivity().getLongExtra("VINTAGE_ID", 0));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(server.received.contains("POST /api/labels"));
    }

    /**
     * The controls, each as wide as its words are on a phone (about 0.6 em a letter; Robolectric's
     * letters have no width): whole on the screen and apart, so a tap on one reaches it.
     */
    static void wholeAndApart(TextView... controls) {
        View screen = controls[0].getRootView();
        for (TextView control : controls) {
            // Example: a 6-letter label at a 16 px text size gets 6 × 0.6 × 16 = 57 px, plus its
            // left and right padding.
            control.setMinWidth((int) (control.getText().length() * 0.6f * control.getTextSize()) + control.getPaddingLeft() + control.getPaddingRight());
        }
        // Measured exactly at the window's size so controls are placed as on the configured
        // screen.
        screen.measure(View.MeasureSpec.makeMeasureSpec(screen.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(screen.getHeight(), View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, screen.getWidth(), screen.getHeight());
        android.graphics.Rect last = null;
        for (TextView control : controls) {
            android.graphics.Rect box = new android.graphics.Rect();
            control.getGlobalVisibleRect(box);
            // min(minWidth, visible width) equals minWidth only when the visible box is at least
            // that wide, so a clipped control fails.
            assertEquals(control.getText() + " whole", control.getMinWidth(), Math.min(control.getMinWidth(), box.width()));
            assertTrue(control.getText() + " on the screen", box.left >= 0 && box.right <= screen.getWidth());
            // Only each control and the one before it are compared, so overlap between controls
            // that aren't neighbours in the argument list goes unchecked.
            assertTrue(control.getText() + " apart", last == null || !android.graphics.Rect.intersects(last, box));
            last = box;
        }
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    public void theCameraImportsAPictureAndAFileThatIsNoPictureIsToldSo() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        ((MyApplication) RuntimeEnvironment.getApplication()).getPreferences().edit().putLong("userId", 1L).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_scan).performClick();
        // The scan tab's started intent builds the camera, made visible so the layout check sees
        // real sizes.
        CaptureCameraActivity camera = Robolectric.buildActivity(CaptureCameraActivity.class, shadowOf(main).getNextStartedActivity()).setup().visible().get();
        wholeAndApart(camera.findViewById(R.id.import_picture), camera.findViewById(R.id.take_picture));
        camera.findViewById(R.id.import_picture).performClick();
        // The camera starts the importer for a result with request code 11; that result is handed
        // back below.
        ShadowActivity.IntentForResult started = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(ImportPictureActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(11, started.requestCode);

        // The notes file picked by mistake: the camera stays and says so.
        ImportPictureActivity activity = Robolectric.buildActivity(ImportPictureActivity.class, started.intent).setup().get();
        picture(activity, 1).performClick();
        LabelPhotos.idleUntil(activity::isFinishing);
        // Robolectric doesn't pass results between these activities itself, so the importer's
        // result code and intent are delivered to the camera as the answer to its request.
        shadowOf(camera).receiveResult(started.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // The message is a Material snackbar, found through its text view id in the window.
        TextView message = camera.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(camera.getString(R.string.please_select_a_valid_picture), message.getText().toString());
        assertFalse(camera.isFinishing());
    }

    @Test
    public void inTheWineListModeAPickedPictureIsReadAsAList() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImportPictureActivity.class).putExtra("mode", ScanMode.WINE_LIST);
        ImportPictureActivity activity = Robolectric.buildActivity(ImportPictureActivity.class, intent).setup().get();
        picture(activity, 0).performClick();
        LabelPhotos.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(ScanningWineListImageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // No label upload is made in this mode.
        assertFalse(server.received.contains("POST /api/labels"));
    }

    @Test
    public void aFileThatIsNoPictureComesBackAsInvalid() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ImportPictureActivity activity = Robolectric.buildActivity(ImportPictureActivity.class).setup().get();
        picture(activity, 1).performClick();
        // The importer finishes once the picked file fails to load as an image.
        LabelPhotos.idleUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("invalid_picture", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAccessToPhotosTheGridAsksForIt() {
        // No permission is granted, so the grid is replaced by a prompt whose button requests read
        // access to external storage.
        ImportPictureActivity activity = Robolectric.buildActivity(ImportPictureActivity.class).setup().get();
        View prompt = activity.findViewById(R.id.permissions_container);
        assertEquals(View.VISIBLE, prompt.getVisibility());
        activity.findViewById(R.id.permissions_button).performClick();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }
}
