/*
 * Runs VerifyAccountActivity against a local RestServer, reached from two screens. It opens from
 * WhyNotRegisterActivity after a sign-up conflict, and from CreateNewAccountActivity after a
 * refused login. In each case a server response is posted on the EventBus, the open screen shows a
 * dialog, and its positive button starts the verify screen for a result. That result is then fed
 * back to the opening screen. Before each test a fresh server is started and ApiClient is pointed
 * at it. After each test, WorkManager statics are dropped, the main looper is drained and the
 * server is stopped.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static soltator.web.app.WayInTest.await;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.soltator.CoreApplication;
import com.soltator.activities.CreateNewAccountActivity;
import com.soltator.activities.MainActivity;
import com.soltator.activities.VerifyAccountActivity;
import com.soltator.activities.WhyNotRegisterActivity;
import com.soltator.restmanager.vivinomodels.UserBackend;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import api.ApiClient;
import app.events.ItemHolder;
import app.events.OptionHolder;
import retrofit2.Response;
import soltator.web.server.RestServer;

/** Verify account, opened where a social sign-up's email has an account: submit only with both fields filled; the account's password signs it in as the sign-in screen does. */
@RunWith(RobolectricTestRunner.class)
public class VerifyAccountTest {
    /**
     * Created anew for every test, so tables and the received-request log start fresh.
     */
    RestServer server;

    @Before
    public void startServer() throws Exception {
        server = new RestServer();
        // start returns the base URL, which is set before reset so the rebuilt client talks to
        // this test's server.
        ApiClient.baseUrl = server.start();
        ApiClient.reset();
        ApiClient.clear(null);
    }

    @After
    public void stopServer() throws Exception {
        // The order matters: WorkManager statics are dropped first, queued main-looper work runs
        // next, and the server stops last, so that work still finds it running.
        WayInTest.releaseWork();
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    @Test
    public void bothFieldsEnableSubmitAndTheRightPasswordVerifies() throws Exception {
        // Ben rated a wine on another device.
        server.table("user_vintages").add(com.google.gson.JsonParser.parseString("{\"id\": 601, \"user_id\": 2, \"vintage_id\": 1000, \"rating\": 4.0}"));
        ActivityController<WhyNotRegisterActivity> prompt = Robolectric.buildActivity(WhyNotRegisterActivity.class).setup();
        // A Facebook sign-up whose email has an account already: the server's 409, posted as ShareHelper posts it.
        Response<UserBackend> taken = ApiClient.getInstance().getRestInterface().createUser(Map.of("email", "ben@example.com", "password", "new-one-1")).execute();
        // A 409 marks the email as registered already. The raw code is checked before posting, so
        // an unexpected answer fails here and not later.
        assertEquals(409, taken.raw().code());
        EventBus.getDefault().post(new ItemHolder(taken));
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is kept so the later await can tell a new dialog from this one.
        Dialog social = ShadowDialog.getLatestDialog();
        ((AlertDialog) social).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The verify screen is started for a result, which is why the prompt can react to
        // RESULT_OK later.
        ShadowActivity.IntentForResult verify = shadowOf(prompt.get()).getNextStartedActivityForResult();
        assertEquals(VerifyAccountActivity.class.getName(), verify.intent.getComponent().getClassName());
        try (ActivityController<VerifyAccountActivity> controller = Robolectric.buildActivity(VerifyAccountActivity.class, verify.intent).setup()) {
            VerifyAccountActivity screen = controller.get();
            screen.firstField.setText("ben@example.com");
            // While only the first field is filled, its indicator shows and submit stays disabled.
            assertEquals(View.VISIBLE, screen.firstFieldIndicator.getVisibility());
            assertFalse(screen.submitMenuItem.isEnabled());
            // A password of spaces counts as empty, so submit stays disabled.
            screen.secondField.setText("   ");
            assertFalse(screen.submitMenuItem.isEnabled());
            screen.secondField.setText("wrong-one");
            assertTrue(screen.submitMenuItem.isEnabled());
            assertEquals(View.GONE, screen.firstFieldIndicator.getVisibility());

            shadowOf(screen).clickMenuItem(R.id.action_verify);
            // A wrong password does not finish the screen. The await runs the looper until a
            // dialog other than the social one is the latest.
            await(() -> ShadowDialog.getLatestDialog() != social);
            assertFalse(screen.isFinishing());

            screen.secondField.setText("cork-screw-2");
            // The keyboard's done action verifies too.
            screen.secondField.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
            await(screen::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
            // The signed-in user becomes 2, the account that owns the email.
            assertEquals(2L, CoreApplication.getUserId());
            // Signed in as the sign-in screen signs in: roles, the profile set up, the account's wines.
            assertTrue(server.received.contains("GET /api/users/2/roles"));
            assertTrue(screen.preferences.getBoolean("profile_modified", false));
        }
        // Called once the screen has closed and before waiting for the seeded rating to be counted
        // locally.
        ServerRule.networkValidated();
        ServerRule.waitFor(() -> com.soltator.UserWineData.getRatingsCount() == 1);
        // Verified, the prompt goes on to the main screen.
        shadowOf(prompt.get()).receiveResult(verify.intent, Activity.RESULT_OK, null);
        assertEquals(MainActivity.class.getName(), shadowOf(prompt.get()).getNextStartedActivity().getComponent().getClassName());
        // The prompt was built outside try-with-resources, so it is torn down by hand.
        prompt.pause().stop().destroy();
    }

    @Test
    public void googleSignUpOfARegisteredEmailOffersTheVerifyScreen() throws Exception {
        try (ActivityController<CreateNewAccountActivity> signUp = Robolectric.buildActivity(CreateNewAccountActivity.class).setup()) {
            // Google's login refused for an email with an account: the server's 403, posted as ShareHelper posts it.
            EventBus.getDefault().post(new OptionHolder(ApiClient.login("ben@example.com", "not-his")));
            shadowOf(Looper.getMainLooper()).idle();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.IntentForResult verify = shadowOf(signUp.get()).getNextStartedActivityForResult();
            assertEquals(VerifyAccountActivity.class.getName(), verify.intent.getComponent().getClassName());
            // Verified, the sign-up is done.
            shadowOf(signUp.get()).receiveResult(verify.intent, Activity.RESULT_OK, null);
            // A RESULT_OK from verification finishes the sign-up screen.
            assertTrue(signUp.get().isFinishing());
        }
    }
}
