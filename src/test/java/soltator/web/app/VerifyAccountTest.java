package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static soltator.web.app.WayInTest.await;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.soltator.CoreApplication;
import com.soltator.activities.VerifyAccountActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import api.ApiClient;
import soltator.web.server.RestServer;

/** A9 verify account: submit only with both fields filled; the account's password signs it in. */
@RunWith(RobolectricTestRunner.class)
public class VerifyAccountTest {
    RestServer server;

    @Before
    public void startServer() throws Exception {
        server = new RestServer();
        ApiClient.baseUrl = server.start();
        ApiClient.reset();
        ApiClient.clear(null);
    }

    @After
    public void stopServer() {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    @Test
    public void bothFieldsEnableSubmitAndTheRightPasswordVerifies() throws Exception {
        try (ActivityController<VerifyAccountActivity> controller = Robolectric.buildActivity(VerifyAccountActivity.class).setup()) {
            VerifyAccountActivity screen = controller.get();
            screen.firstField.setText("ben@example.com");
            assertEquals(View.VISIBLE, screen.firstFieldIndicator.getVisibility());
            assertFalse(screen.submitMenuItem.isEnabled());
            screen.secondField.setText("   ");
            assertFalse(screen.submitMenuItem.isEnabled());
            screen.secondField.setText("wrong-one");
            assertTrue(screen.submitMenuItem.isEnabled());
            assertEquals(View.GONE, screen.firstFieldIndicator.getVisibility());

            shadowOf(screen).clickMenuItem(R.id.action_verify);
            await(() -> ShadowDialog.getLatestDialog() != null);
            assertFalse(screen.isFinishing());

            screen.secondField.setText("cork-screw-2");
            // The keyboard's done action verifies too.
            screen.secondField.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
            await(screen::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
            assertEquals(2L, CoreApplication.getUserId());
        }
    }
}
