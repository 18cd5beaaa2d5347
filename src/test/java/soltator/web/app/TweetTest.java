/*
 * Drives ShareToTwitterActivity under Robolectric with a "data" bundle in its launch intent, then
 * checks what the screen shows and what it starts. Every test builds the screen through open,
 * which runs the full setup lifecycle, so fields are filled and listeners attached before any
 * assertion. The tests cover the remaining-characters counter, the Done action on empty and on
 * over-long text with no Twitter session, text prefilled from wine fields, and rejection of an
 * unknown label status.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.soltator.activities.ShareToTwitterActivity;
import com.soltator.activities.TwitterAuthorizeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TweetTest {

    /**
     * Wraps the bundle under the "data" extra and returns the controller after setup(). Callers
     * close it with try-with-resources, which tears the activity down.
     */
    private static ActivityController<ShareToTwitterActivity> open(Bundle data) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareToTwitterActivity.class).putExtra("data", data);
        return Robolectric.buildActivity(ShareToTwitterActivity.class, intent).setup();
    }

    @Test
    public void counterFollowsTextEmptyTweetIgnoredAndLoginAskedBeforePosting() {
        Bundle data = new Bundle();
        data.putString("from", "ShareIntent");
        try (ActivityController<ShareToTwitterActivity> controller = open(data)) {
            ShareToTwitterActivity activity = controller.get();
            assertEquals("140 characters left", activity.charactersLeftView.getText().toString());

            // Empty text: Done does nothing.
            shadowOf(activity).clickMenuItem(R.id.action_done);
            assertNull(shadowOf(activity).getNextStartedActivity());

            // Builds 150 'a' characters: new char[150] holds NUL characters, and each one is
            // replaced by 'a'. The counter then reads 140 - 150 = -10, so it goes negative rather
            // than stopping at zero.
            activity.tweetEditText.setText(new String(new char[150]).replace('\0', 'a'));
            assertEquals("-10 characters left", activity.charactersLeftView.getText().toString());

            // Not signed in to Twitter: the login screen opens, nothing is posted.
            shadowOf(activity).clickMenuItem(R.id.action_done);
            // The empty-text click started nothing, so the next started activity can only come
            // from this second click.
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(TwitterAuthorizeActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void tweetFromWineFieldsIsPrefilled() {
        Bundle data = new Bundle();
        data.putString("winery_name", "Hillside Cellars");
        data.putFloat("rating", 4.5f);
        data.putString("tasting_note", "Dark fruit");
        data.putString("country", "us");
        data.putString("label_status", "Matched");
        try (ActivityController<ShareToTwitterActivity> controller = open(data)) {
            String text = controller.get().tweetEditText.getText().toString();
            // The expected text joins the winery, the rating followed by "/5", "at" and the
            // country, and then the tasting note. The label status "Matched" is accepted and adds
            // nothing to the text.
            assertEquals("Hillside Cellars 4.5/5 at us: Dark fruit", text);
        }
    }

    /**
     * The test passes only if the exception is thrown. open throws during setup, so no controller
     * is returned and nothing is left to close.
     */
    @Test(expected = IllegalArgumentException.class)
    public void unknownLabelStatusThrows() {
        Bundle data = new Bundle();
        data.putString("label_status", "Sideways");
        open(data);
    }
}
