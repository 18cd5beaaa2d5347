/*
 * Checks the new-password screen against a RestServer started for each test. A malformed email
 * keeps the submit button disabled, and the keyboard's send action shows a dialog asking for a
 * valid email. An unknown email brings a failure toast and leaves the screen open. A known email
 * closes the screen and adds exactly one password_resets row for that user.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static soltator.web.app.WayInTest.await;

import android.content.Intent;
import android.os.Looper;

import com.soltator.activities.NewPasswordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import api.ApiClient;
import soltator.web.server.RestServer;

/** Forgot password: the server sends a reset link to a known email. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {
    /**
     * Each test gets its own server, started before the test and stopped after it.
     */
    RestServer server;

    @Before
    public void startServer() throws Exception {
        server = new RestServer();
        // start() returns the base URL that ApiClient is pointed at. reset() and clear(null) are
        // called before the screen is built, so every request in the test goes to this server.
        ApiClient.baseUrl = server.start();
        ApiClient.reset();
        ApiClient.clear(null);
    }

    @After
    public void stopServer() {
        // Idling the main looper first lets callbacks still queued from the test run before the
        // server stops.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    @Test
    public void knownEmailGetsResetLinkUnknownIsTold() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewPasswordActivity.class).putExtra("email", "anna@example.com");
        // The try-with-resources block closes the controller when the test ends.
        try (ActivityController<NewPasswordActivity> controller = Robolectric.buildActivity(NewPasswordActivity.class, intent).setup()) {
            NewPasswordActivity screen = controller.get();
            screen.emailInput.setText("anna@");
            assertFalse(screen.submitButton.isEnabled());
            // The keyboard's send action on a bad email asks for a valid one.
            screen.emailInput.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
            android.widget.TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
            assertEquals(screen.getString(R.string.please_enter_valid_email_id), message.getText().toString());
            screen.emailInput.setText("nobody@example.com");
            screen.submitButton.performClick();
            // The button being enabled again marks the end of the failed request.
            await(() -> screen.submitButton.isEnabled());
            assertEquals(screen.getString(R.string.new_password_failed), ShadowToast.getTextOfLatestToast());
            assertFalse(screen.isFinishing());

            screen.emailInput.setText("anna@example.com");
            screen.submitButton.performClick();
            // Finishing the screen is the success signal for a known email.
            await(screen::isFinishing);
            assertEquals(1, server.table("password_resets").size());
            // The reset belongs to user 1, the user whose email was entered.
            assertEquals(1L, server.table("password_resets").get(0).getAsJsonObject().get("user_id").getAsLong());
        }
    }
}
