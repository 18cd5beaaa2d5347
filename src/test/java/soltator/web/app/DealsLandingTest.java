/*
 * Walks through the deals sign-up landing screen against the local server from ServerRule. An
 * invalid email is rejected on the screen. A valid one is stored as a subscription tagged with its
 * source, after which the button turns into Done and opens the main screen on the market tab.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.soltator.activities.DealsSubscribeLandingActivity;
import com.soltator.activities.MainActivity;
import com.soltator.views.TextInputLayoutWithEditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DealsLandingTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void emailIsCheckedSubscribedAndDoneOpensTheMarketTab() throws Exception {
        DealsSubscribeLandingActivity activity = Robolectric.buildActivity(DealsSubscribeLandingActivity.class).setup().get();
        TextInputLayoutWithEditText email = activity.findViewById(R.id.user_email);
        Button button = activity.findViewById(R.id.subscribe_button);

        email.setText("not-an-email");
        button.performClick();
        assertEquals("Enter a valid email address", email.getError().toString());
        // The invalid address never reaches the server.
        assertTrue(rule.server.table("deal_subscriptions").isEmpty());

        email.setText("new@example.com");
        button.performClick();
        // The subscription call is asynchronous; the confirmation view turning visible marks its
        // end.
        ServerRule.waitFor(() -> activity.findViewById(R.id.confirmation).getVisibility() == View.VISIBLE);
        assertEquals("Offer-landing-page", rule.server.find("deal_subscriptions", "email", "new@example.com").get("source").getAsString());
        assertEquals("Done", button.getText().toString());

        button.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A missing extra would read as the default 0 and fail this check.
        assertEquals(1, next.getIntExtra("show_tab", 0));
    }
}
