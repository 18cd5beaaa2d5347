package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static soltator.web.app.WayInTest.await;
import static soltator.web.app.WayInTest.nextActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.facebook.FacebookActivity;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.soltator.CoreApplication;
import com.soltator.activities.MainActivity;
import com.soltator.activities.SignInActivity;
import com.soltator.activities.WhyNotRegisterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import api.ApiClient;
import soltator.web.server.RestServer;

/** A6 sign in: from the way in, an email and password sign in on the server and open the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    RestServer server;

    @Before
    public void startServer() throws Exception {
        server = new RestServer();
        ApiClient.baseUrl = server.start();
        ApiClient.reset();
        ApiClient.clear(null);
    }

    @After
    public void stopServer() throws Exception {
        WayInTest.releaseWork();
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    @Test
    public void wrongPasswordIsToldThenRightOneOpensMain() throws Exception {
        try (ActivityController<WhyNotRegisterActivity> prompt = Robolectric.buildActivity(WhyNotRegisterActivity.class).setup()) {
            prompt.get().findViewById(R.id.signIn_Layout).performClick();
            Intent next = shadowOf(prompt.get()).getNextStartedActivity();
            assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
            try (ActivityController<SignInActivity> controller = Robolectric.buildActivity(SignInActivity.class, next).setup()) {
                SignInActivity screen = controller.get();
                screen.emailLayout.getEditText().setText("anna@example.com");
                screen.passwordLayout.getEditText().setText("not-it");
                shadowOf(screen).clickMenuItem(R.id.action_sign_in);
                await(() -> screen.statusText.getVisibility() == View.VISIBLE);
                assertEquals(screen.getString(R.string.sign_in_failed), screen.statusText.getText().toString());
                assertFalse(screen.isFinishing());
                assertTrue(screen.menuItem.isEnabled());

                screen.passwordLayout.getEditText().setText("grape-juice-1");
                shadowOf(screen).clickMenuItem(R.id.action_sign_in);
                await(screen::isFinishing);
                assertEquals(MainActivity.class.getName(), nextActivity(screen));
                assertEquals(1L, CoreApplication.getUserId());
                assertTrue(server.received.contains("GET /api/users/1/roles"));
            }
        }
    }

    @Test
    public void cancelledFacebookSignInLeavesTheScreenUsable() {
        try (ActivityController<SignInActivity> controller = Robolectric.buildActivity(SignInActivity.class).setup()) {
            SignInActivity screen = controller.get();
            screen.facebookButton.performClick();
            assertFalse(screen.facebookButton.isEnabled());
            ShadowActivity.IntentForResult login = shadowOf(screen).getNextStartedActivityForResult();
            assertEquals(FacebookActivity.class.getName(), login.intent.getComponent().getClassName());
            shadowOf(screen).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
            assertTrue(screen.facebookButton.isEnabled());
            assertTrue(screen.menuItem.isEnabled());
            assertEquals(View.VISIBLE, screen.statusText.getVisibility());
        }
    }

    @Test
    public void cancelledGoogleSignUpIsToldAndLeavesTheButtonUsable() throws Exception {
        try (ActivityController<WhyNotRegisterActivity> controller = Robolectric.buildActivity(WhyNotRegisterActivity.class).setup()) {
            WhyNotRegisterActivity prompt = controller.get();
            prompt.googelRegistrationLayout.performClick();
            assertFalse(prompt.googelRegistrationLayout.isEnabled());
            // No Google account signs in without asking, so Google's account picker opens.
            await(() -> shadowOf(prompt).peekNextStartedActivityForResult() != null);
            ShadowActivity.IntentForResult picker = shadowOf(prompt).getNextStartedActivityForResult();
            assertEquals(SignInHubActivity.class.getName(), picker.intent.getComponent().getClassName());
            shadowOf(prompt).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
            await(() -> prompt.googelRegistrationLayout.isEnabled());
            assertEquals(prompt.getString(R.string.google_plus_login_failed), ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, prompt.progressBar.getVisibility());
        }
    }
}
