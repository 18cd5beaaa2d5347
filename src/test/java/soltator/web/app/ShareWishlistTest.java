/*
 * Drives wishlist sharing through the app's screens under Robolectric, against the server that
 * ServerRule provides. A user row is seeded, the user signs in, the profile tab's wishlist tile
 * starts the wishlist screen, and that screen's share menu item starts the share screen.
 * Robolectric only records started activities, so each screen is built by hand from the Intent the
 * one before it recorded. The test checks that the share link is built from the seeded seo_name
 * and that finishing without a channel only shows a dialog. It also checks that choosing email
 * opens a chooser, finishes the screen and stores the choice in the "wine_list" preferences.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.soltator.activities.MainActivity;
import com.soltator.activities.MyWishlistActivity;
import com.soltator.activities.ShareWishlistActivity;
import com.soltator.fragments.ProfileFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class ShareWishlistTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void emailShareCarriesTheServersLinkAndNoChannelIsTold() throws Exception {
        // The email and password here must match the signIn call below, and seo_name becomes the
        // path segment asserted at the share URL.
        rule.add("users", "{\"id\": 71, \"email\": \"ida@example.com\", \"password\": \"gamay-71\", \"first_name\": \"Ida\", \"alias\": \"Ida\", \"seo_name\": \"ida-w\", \"visibility\": \"all\"}");
        MainActivity main = ServerRule.signIn("ida@example.com", "gamay-71");
        // Her profile's wishlist tile opens her wishlist, whose menu shares it.
        main.findViewById(R.id.tab_profile).performClick();
        // The cast holds only if the profile tab click put a ProfileFragment into main_container.
        ProfileFragment profile = (ProfileFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        // Polls until the header shows the greeting built from first_name, so the wishlist tile is
        // clicked only after the profile has loaded.
        ServerRule.waitFor(() -> "Welcome, Ida".equals(ProfileScreenTest.text(ProfileScreenTest.header(profile), R.id.user_name)));
        ProfileScreenTest.header(profile).findViewById(R.id.wishlist_container).performClick();
        // Pops the Intent that the tile click recorded on the application shadow; the wishlist
        // screen is then built from it with setup(), which runs create, start and resume.
        Intent wishlist = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MyWishlistActivity list = Robolectric.buildActivity(MyWishlistActivity.class, wishlist).setup().get();
        // Nothing on it yet: it says so.
        android.view.ViewGroup empty = list.findViewById(R.id.empty_container);
        // The list loads asynchronously, so the empty-state container only turns visible once the
        // server's empty answer has arrived.
        ServerRule.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        // The empty container's first child is expected to be the TextView holding the "no wines"
        // message.
        assertEquals(list.getString(R.string.no_wines_in_your_wishlist), ((android.widget.TextView) empty.getChildAt(0)).getText().toString());
        shadowOf(list).clickMenuItem(R.id.action_share);
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ShareWishlistActivity activity = Robolectric.buildActivity(ShareWishlistActivity.class, share).setup().get();
        // The hidden progress bar marks the end of loading, after which shareUrl is set.
        ServerRule.waitFor(() -> activity.findViewById(R.id.progressBar1).getVisibility() == View.GONE);
        assertEquals("https://www.wineapp.example/users/ida-w/wishlist", activity.shareUrl);

        // No channel chosen: the dialog tells what to choose and the screen stays.
        shadowOf(activity).clickMenuItem(R.id.action_done);
        // Showing a DialogFragment commits a transaction; executing pending transactions makes it
        // findable by its tag right away.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("notificationDialog") instanceof DialogFragment);
        assertFalse(activity.isFinishing());

        // Facebook cannot be signed in to: its box stays off, the screen stays usable.
        activity.findViewById(R.id.checkBox_fb).performClick();
        // Clicking the fb box leaves it unchecked.
        assertFalse(((CheckBox) activity.findViewById(R.id.checkBox_fb)).isChecked());

        activity.findViewById(R.id.checkBox_email).performClick();
        // The email choice is written to the preferences (mode 0, private) on the click itself,
        // before done is pressed.
        assertTrue(activity.getSharedPreferences("wine_list", 0).getBoolean("mail_sharing_button", false));
        ((EditText) activity.findViewById(R.id.edtComments)).setText("For my birthday");
        shadowOf(activity).clickMenuItem(R.id.action_done);
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The email Intent is wrapped in a chooser, so the actual share Intent is read from
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the comment, a space, a newline, then the URL.
        assertEquals("For my birthday \nhttps://www.wineapp.example/users/ida-w/wishlist", email.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(activity.isFinishing());

        // The chosen channel is remembered for the next visit.
        ShareWishlistActivity again = Robolectric.buildActivity(ShareWishlistActivity.class).setup().get();
        assertTrue(((CheckBox) again.findViewById(R.id.checkBox_email)).isChecked());
    }
}
