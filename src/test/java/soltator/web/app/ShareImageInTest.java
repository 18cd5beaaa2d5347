package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.DialogFragment;

import com.soltator.MyApplication;
import com.soltator.activities.SentToActivity;
import com.soltator.camera.ScanPreviewActivity;
import com.soltator.databasemanager.othermodels.UploadStatus;
import com.soltator.databasemanager.vivinomodels.UserVintage;

import java.awt.Color;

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
public class ShareImageInTest {
    RestServer server;
    MyApplication app;

    @Before
    public void setUp() throws Exception {
        server = new RestServer();
        ApiClient.baseUrl = server.start();
        // The client is reset after the base URL changes, so its next calls go to this test's
        // server.
        ApiClient.reset();
        app = (MyApplication) RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    Intent share() throws Exception {
        // The shared picture is a file that LabelPhotos writes into the cache directory, passed as
        // a file Uri in EXTRA_STREAM.
        Uri picture = Uri.fromFile(LabelPhotos.write(app.getCacheDir(), Color.WHITE, "Hillside Chardonnay 2020"));
        return new Intent(Intent.ACTION_SEND).setClass(app, SentToActivity.class).setType("image/png").putExtra(Intent.EXTRA_STREAM, picture);
    }

    @Test
    public void aSharedImageIsUploadedAndOpensItsScanPreview() throws Exception {
        // A stored user id is the only setup this test adds over the next one, and it decides
        // between uploading and explaining.
        app.getPreferences().edit().putLong("userId", 1L).commit();
        SentToActivity activity = Robolectric.buildActivity(SentToActivity.class, share()).setup().get();
        LabelPhotos.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScanPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertTrue(preview.getBooleanExtra("fromsendto", false));
        // The preview names the saved wine by its local id; a missing extra would read as 0.
        UserVintage wine = DaoProvider.getUserVintageDao().load(preview.getLongExtra("local_wine_id", 0));
        assertEquals(UploadStatus.Completed, wine.getLabelScan().getUpload_status());
        assertTrue(server.received.contains("POST /api/labels"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void beforeTheAppIsSetUpASharedImageOnlyExplains() throws Exception {
        SentToActivity activity = Robolectric.buildActivity(SentToActivity.class, share()).setup().get();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("commonnotificationDialog");
        assertNotNull(dialog);
        dialog.dismiss();
        // Idling the main looper lets the dismissal's follow-up run, which finishes the activity.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertTrue(server.received.isEmpty());
    }
}
