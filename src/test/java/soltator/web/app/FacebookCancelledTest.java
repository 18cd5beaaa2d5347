/*
 * Checks how the registration screen handles a cancelled Facebook sign-up. Tapping the Facebook
 * option starts the Facebook login activity for a result. A cancelled result must then show a
 * toast, hide the progress bar and leave both sign-up options enabled.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.facebook.FacebookActivity;
import com.soltator.activities.WhyNotRegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The way in's Facebook sign-up goes through the Facebook stand-in, which answers cancelled. */
@RunWith(RobolectricTestRunner.class)
public class FacebookCancelledTest {

    @Test
    public void cancelledFacebookLoginIsToldAndTheScreenStaysUsable() {
        try (ActivityController<WhyNotRegisterActivity> controller = Robolectric.buildActivity(WhyNotRegisterActivity.class).setup()) {
            WhyNotRegisterActivity activity = controller.get();
            activity.findViewById(R.id.fbRegistration_Layout).performClick();
            // The login is started for a result, so the cancellation can be fed back through
            // receiveResult.
            ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(FacebookActivity.class.getName(), login.intent.getComponent().getClassName());

            shadowOf(activity).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
            // The toast tells the user to sign in with email instead.
            assertEquals(activity.getString(R.string.no_account_is_connected_to_your_facebook_profile_try_signing_in_with_your_mail),
                    ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
            // Both entries stay enabled, so the user can try again or switch to email.
            assertTrue(activity.findViewById(R.id.fbRegistration_Layout).isEnabled());
            assertTrue(activity.findViewById(R.id.emailRegistration_Layout).isEnabled());
        }
    }
}
