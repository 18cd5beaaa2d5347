/*
 * Exercises account creation in three steps: CreateNewAccountActivity takes the email and
 * password, NewProfileActivity saves the name, and MainActivity then opens for the new user, all
 * against the RestServer held by a ServerRule. Every activity a test builds goes through
 * started(), which records its controller so that closeScreens can pause, stop and destroy it
 * after the test. Tests wait for the toasts, started intents or view states that the asynchronous
 * calls produce, then check the server's users table and request log. The cases cover a new email,
 * a taken email, an email taken between the two steps, a stopped server, an invalid email and the
 * optional external email check.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static soltator.web.app.WayInTest.await;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;
import com.soltator.activities.CreateNewAccountActivity;
import com.soltator.activities.MainActivity;
import com.soltator.activities.NewProfileActivity;
import com.soltator.fragments.ProfileFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import api.ApiClient;
import app.navigation.FeatureFlags;
import soltator.web.server.RestServer;

/** Sign up with email and profile creation, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    /**
     * The rule owns the server, so this class never starts or stops it except where a test does so
     * on purpose.
     */
    @Rule
    public ServerRule rule = new ServerRule();
    RestServer server;
    ShadowApplication app;

    @Before
    public void startServer() throws Exception {
        server = rule.server;
        // Client state is cleared before each test. The application shadow is taken once and used
        // to read activities started through the application.
        ApiClient.clear(null);
        app = shadowOf(RuntimeEnvironment.getApplication());
    }

    /**
     * Holds controllers in the order they were started; closeScreens tears them all down after
     * each test.
     */
    final java.util.List<ActivityController<?>> screens = new java.util.ArrayList<>();

    <T extends android.app.Activity> T started(ActivityController<T> controller) {
        screens.add(controller);
        return controller.get();
    }

    @After
    public void closeScreens() {
        // Screens left in front would still get the next test's events.
        for (ActivityController<?> screen : screens) {
            // Each screen is driven down in lifecycle order: paused, then stopped, then destroyed.
            screen.pause().stop().destroy();
        }
        // Events still on their way are delivered before the looper is reset for the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds a fresh create-account screen and idles the looper so its setup work runs before the
     * fields are filled. It then types the email and password and presses the Next menu item. The
     * outcome is asynchronous, so each caller waits on whatever follows.
     */
    CreateNewAccountActivity submit(String email, String password) {
        CreateNewAccountActivity activity = started(Robolectric.buildActivity(CreateNewAccountActivity.class).setup());
        shadowOf(Looper.getMainLooper()).idle();
        activity.emailLayout.setText(email);
        activity.passwordLayout.setText(password);
        shadowOf(activity).clickMenuItem(R.id.action_next);
        return activity;
    }

    @Test
    public void newEmailCreatesUserAndLandsOnMain() throws Exception {
        submit("nina@example.com", "cabernet-7");
        // The profile step is started through the application, so the application shadow's queue
        // is polled until an intent appears.
        await(() -> app.peekNextStartedActivity() != null);
        Intent profile = app.getNextStartedActivity();
        assertEquals(NewProfileActivity.class.getName(), profile.getComponent().getClassName());

        NewProfileActivity step = started(Robolectric.buildActivity(NewProfileActivity.class, profile).setup());
        step.firstNameInput.setText("Nina");
        step.lastNameInput.setText("Vine");
        step.saveButton.performClick();
        await(step::isFinishing);

        Intent main = app.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        JsonObject user = server.find("users", "email", "nina@example.com");
        assertEquals("Nina", user.get("first_name").getAsString());
        // The server keeps the password exactly as it was sent. The user id in CoreApplication
        // must equal the id the server gave the new row.
        assertEquals("cabernet-7", user.get("password").getAsString());
        assertEquals(user.get("id").getAsLong(), com.soltator.CoreApplication.getUserId());

        // Her profile's header stops showing her wines loading once the (empty) download is in.
        MainActivity screen = started(Robolectric.buildActivity(MainActivity.class, main).setup());
        ServerRule.networkValidated();
        screen.findViewById(R.id.tab_profile).performClick();
        ProfileFragment mine = (ProfileFragment) screen.getSupportFragmentManager().findFragmentById(R.id.main_container);
        // The header reads the key the download writes (before the profile has loaded, it shows no loading row either).
        ServerRule.waitFor(() -> !com.soltator.CoreApplication.instance.getPreferences().getBoolean("downloading_user_wine_data", true));
        ServerRule.waitFor(() -> ProfileScreenTest.header(mine) != null
                && ProfileScreenTest.header(mine).findViewById(R.id.loading_wines_container).getVisibility() == android.view.View.GONE);
    }

    @Test
    public void emailTakenMeanwhileIsToldOnTheProfileStep() throws Exception {
        submit("nina@example.com", "cabernet-7");
        await(() -> app.peekNextStartedActivity() != null);
        NewProfileActivity step = started(Robolectric.buildActivity(NewProfileActivity.class, app.getNextStartedActivity()).setup());
        // Someone registers the email before the profile is saved.
        JsonObject other = server.find("users", "email", "ben@example.com").deepCopy();
        other.addProperty("id", 99);
        other.addProperty("email", "nina@example.com");
        server.table("users").add(other);
        step.firstNameInput.setText("Nina");
        step.saveButton.performClick();
        await(() -> step.getString(R.string.email_already_registered).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(step.saveButton.isEnabled());
        assertFalse(step.isFinishing());
    }

    @Test
    public void profileSaveWithoutServerSaysNoConnectionAndCanBeRetried() throws Exception {
        submit("nina@example.com", "cabernet-7");
        await(() -> app.peekNextStartedActivity() != null);
        NewProfileActivity step = started(Robolectric.buildActivity(NewProfileActivity.class, app.getNextStartedActivity()).setup());
        // The server is stopped between the two steps, so saving fails on the connection. The
        // toast then shows the network connectivity title, and the step stays open and can be
        // retried.
        server.stop();
        step.firstNameInput.setText("Nina");
        step.saveButton.performClick();
        await(() -> step.getString(R.string.networkconnectivity_title).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(step.saveButton.isEnabled());
        assertFalse(step.isFinishing());
    }

    @Test
    public void takenEmailShowsAlreadyRegistered() throws Exception {
        // This email already belongs to a seeded account. The screen shows the already-registered
        // text, keeps Next enabled and starts nothing.
        CreateNewAccountActivity activity = submit("anna@example.com", "not-her-password");
        String registered = activity.getString(R.string.email_already_registered);
        await(() -> registered.equals(activity.emailAlreadyRegisteredText.getText().toString()));
        assertTrue(activity.nextMenuItem.isEnabled());
        assertEquals(null, app.peekNextStartedActivity());

        // The text leads to the forgotten-password screen with the email.
        activity.emailAlreadyRegisteredText.performClick();
        // Clicking that text starts an activity that carries the typed email in its "email" extra.
        assertEquals("anna@example.com", app.getNextStartedActivity().getStringExtra("email"));
    }

    @Test
    public void invalidEmailShowsTheMessageAndSendsNothing() {
        CreateNewAccountActivity activity = submit("not-an-email", "cabernet-7");
        shadowOf(Looper.getMainLooper()).idle();
        // An invalid email is stopped on the device. The dialog tagged notificationDialog shows
        // the message, and no token request ever reaches the server.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("notificationDialog");
        assertNotNull(dialog);
        TextView message = dialog.getDialog().findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.please_enter_valid_email_id), message.getText().toString());
        assertFalse(server.received.contains("POST /api/oauth2/token"));
    }

    @Test
    public void externalCheckShowsSuggestionWhenOverrideIsOn() throws Exception {
        // The override turns on the third-party email check. Its suggestion appears in errorText,
        // and no token request is sent.
        FeatureFlags.getInstance().overrides.setOverrides(java.util.Collections.singletonMap("third_party_email_validation", "1"));
        CreateNewAccountActivity activity = submit("nina@gmial.com", "cabernet-7");
        await(() -> activity.errorText.getVisibility() == android.view.View.VISIBLE);
        assertEquals("Did you mean nina@gmail.com?", activity.errorText.getText().toString());
        assertFalse(server.received.contains("POST /api/oauth2/token"));
    }
}
