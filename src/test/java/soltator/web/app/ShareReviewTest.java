/*
 * Walks a signed-in user from a wine's page to its review screen and tries the three sharing
 * switches. Instagram and Twitter are not installed, so each of those switches goes back off with
 * a toast and opens the app's store page. Facebook's login screen returns without signing in, so
 * its switch goes off with an error toast. Saving still posts the review, and all three sharing
 * preferences end up stored as false.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookActivity;
import com.soltator.MyApplication;
import com.soltator.activities.DecimalReviewActivity;
import com.soltator.activities.VintageDetailsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import api.ApiClient;

/** The review screen's sharing switches; apps that are not on the phone say so and stay off. */
@RunWith(RobolectricTestRunner.class)
public class ShareReviewTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * Returns the switch at the given adapter position in the review actions list. The list is
     * measured and laid out first because RecyclerView has no view holders for rows it has not
     * laid out, and the 480 by 2000 bounds give the rows room.
     */
    static CompoundButton toggle(DecimalReviewActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.review_actions);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.toggle);
    }

    @Test
    public void missingAppsAreToldAndTheReviewIsSavedWithoutSharing() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").isSuccessful());
        app.getPreferences().edit().putLong("userId", 1L).commit();
        VintageDetailsActivity page = Robolectric.buildActivity(VintageDetailsActivity.class,
                new Intent(app, VintageDetailsActivity.class).putExtra("VINTAGE_ID", 1002L)).setup().get();
        // As a user would, once the page shows the wine (the review screen reads it from the phone).
        ServerRule.waitFor(() -> page.nameView.getText().length() > 0);
        page.findViewById(R.id.rate_button).performClick();
        DecimalReviewActivity activity = Robolectric.buildActivity(DecimalReviewActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        // The review screen loads the vintage on another thread, so the switches are used only
        // once it is there.
        ServerRule.waitFor(() -> activity.fragment.reviewViewModel.vintage.getValue() != null);

        // Rows: place, price, Facebook, Twitter, Instagram.
        toggle(activity, 4).performClick();
        // The toggle helper is called again on each check, so it lays the list out anew and finds
        // the row's current view.
        ServerRule.waitFor(() -> !toggle(activity, 4).isChecked());
        assertEquals(app.getString(R.string.app_not_installed), ShadowToast.getTextOfLatestToast());
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.instagram.android", store.getDataString());

        // Facebook: the login screen answers cancelled; the switch goes off with a message.
        toggle(activity, 2).performClick();
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        FacebookActivity facebook = Robolectric.buildActivity(FacebookActivity.class, login.intent).setup().get();
        // The Facebook screen is created and returns without any user input; its result code and
        // data are fed back to the review screen as its activity result.
        shadowOf(activity).receiveResult(login.intent, shadowOf(facebook).getResultCode(), shadowOf(facebook).getResultIntent());
        ServerRule.waitFor(() -> !toggle(activity, 2).isChecked());
        assertEquals(app.getString(R.string.error), ShadowToast.getTextOfLatestToast());

        toggle(activity, 3).performClick();
        ServerRule.waitFor(() -> !toggle(activity, 3).isChecked());
        assertEquals("market://details?id=com.twitter.android", shadowOf(activity).getNextStartedActivity().getDataString());

        ((RatingBar) activity.findViewById(R.id.rating_bar)).setRating(4f);
        activity.binding.saveButton.performClick();
        ServerRule.waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertNotNull(rule.server.find("reviews", "vintage_id", "1002"));
        // Each read defaults to true, so these assertions pass only if the keys were stored as
        // false.
        assertFalse(app.getSharedPreferences().getBoolean("instagram_sharing_button", true));
        assertFalse(app.getSharedPreferences().getBoolean("twitter_sharing_button", true));
        assertFalse(app.getSharedPreferences().getBoolean("fb_sharing_button", true));
    }
}
