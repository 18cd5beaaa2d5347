package soltator.web.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.DialogFragment;

import com.soltator.MyApplication;
import com.soltator.activities.SentToActivity;

import java.awt.Color;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import api.ApiClient;
import soltator.web.server.RestServer;

@RunWith(RobolectricTestRunner.class)
public class ShareImageInTest {
    RestServer server;
    MyApplication app;

    @Before
    public void setUp() throws Exception {
        server = new RestServer();
        ApiClient.baseUrl = server.start();
        ApiClient.reset();
        app = (MyApplication) RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    Intent share() throws Exception {
        Uri picture = Uri.fromFile(LabelPhotos.write(app.getCacheDir(), Color.WHITE, "Hillside Chardonnay 2020"));
        return new Intent(Intent.ACTION_SEND).setClass(app, SentToActivity.class).setType("image/png").putExtra(Intent.EXTRA_STREAM, picture);
    }

    @Test
    public void beforeTheAppIsSetUpASharedImageOnlyExplains() throws Exception {
        SentToActivity activity = Robolectric.buildActivity(SentToActivity.class, share()).setup().get();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("commonnotificationDialog");
        assertNotNull(dialog);
        dialog.dismiss();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertTrue(server.received.isEmpty());
    }
}
