/*
 * Checks the content-report screen: picking a reason sends a UGC_REPORT signal to the local server
 * and moves on to the thank-you screen, while a refused signal leaves the screen open. The screen
 * is built either directly by open() or from another screen's report menu item by reportFrom().
 * report() then taps one reason row. Each test reads its result from the last row of the server's
 * signals table.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.soltator.activities.CommentFeedActivity;
import com.soltator.profile.UserProfileActivity;
import com.soltator.marketsection.activities.ReportSubmittedActivityWithBottomSheetBehaviour;
import com.soltator.marketsection.activities.UGCReportTypeWithBottomSheetBehaviour;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import api.ApiClient;

@RunWith(RobolectricTestRunner.class)
public class ReportContentTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * Builds the report screen for review 4242 straight from an intent, without passing through
     * any other screen.
     */
    private UGCReportTypeWithBottomSheetBehaviour open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UGCReportTypeWithBottomSheetBehaviour.class)
                .putExtra("report_entity", UGCReportTypeWithBottomSheetBehaviour.ReportEntity.REVIEW)
                .putExtra("reported_id", 4242L);
        return Robolectric.buildActivity(UGCReportTypeWithBottomSheetBehaviour.class, intent).setup().get();
    }

    /** Taps the reason row at the index (listeners2.ActionClickListener kind 16 sends it). */
    private void report(UGCReportTypeWithBottomSheetBehaviour screen, int index) {
        // The progress view is shown by hand so the tests can see it hidden again when the request
        // ends.
        screen.progressView.setVisibility(View.VISIBLE);
        RecyclerView list = screen.findViewById(R.id.report_types);
        // A RecyclerView makes no view holders until it is measured and laid out, so without these
        // two calls findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(index).itemView.performClick();
    }

    /** The report screen the activity opens from its menu's report item. */
    private static UGCReportTypeWithBottomSheetBehaviour reportFrom(Activity activity) {
        // Robolectric only records the intent the menu item starts, so the report screen is built
        // here from that intent.
        shadowOf(activity).clickMenuItem(R.id.action_report);
        return Robolectric.buildActivity(UGCReportTypeWithBottomSheetBehaviour.class, shadowOf(activity).getNextStartedActivity()).setup().get();
    }

    @Test
    public void reportReachesTheServerAndThanksTheUser() throws Exception {
        // Carla's review in the home feed: its card opens its comments, whose menu reports it.
        Intent opened = CommentFeedTest.openCarlasReviewFromTheFeed(rule);
        UGCReportTypeWithBottomSheetBehaviour screen = reportFrom(Robolectric.buildActivity(CommentFeedActivity.class, opened).setup().get());
        // Four reasons are offered; the tap below picks the second one.
        assertEquals(4, screen.types.size());
        report(screen, 1);
        ServerRule.waitFor(screen::isFinishing);

        // The newest signal is the last element of the table.
        JsonObject signal = rule.server.table("signals").get(rule.server.table("signals").size() - 1).getAsJsonObject();
        assertEquals("UGC_REPORT", signal.get("name").getAsString());
        // The expected object_id 2 of the signal and object id 900 in its metadata are values from
        // the server's data.
        assertEquals(2, signal.get("object_id").getAsInt());
        assertEquals("review", signal.getAsJsonObject("metadata").get("object_type").getAsString());
        assertEquals(900, signal.getAsJsonObject("metadata").get("object_id").getAsLong());
        assertEquals(ReportSubmittedActivityWithBottomSheetBehaviour.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The progress view that report() made visible is hidden once the answer arrives.
        assertEquals(View.GONE, screen.progressView.getVisibility());
    }

    @Test
    public void userIsReportedFromTheirProfile() throws Exception {
        // This user is signed in, unlike in the refused case below.
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").isSuccessful());
        Intent profile = new Intent(RuntimeEnvironment.getApplication(), UserProfileActivity.class).putExtra("arg_user_id", 3L);
        UGCReportTypeWithBottomSheetBehaviour screen = reportFrom(Robolectric.buildActivity(UserProfileActivity.class, profile).setup().get());
        report(screen, 0);
        ServerRule.waitFor(screen::isFinishing);
        JsonObject signal = rule.server.table("signals").get(rule.server.table("signals").size() - 1).getAsJsonObject();
        assertEquals("user", signal.getAsJsonObject("metadata").get("object_type").getAsString());
        // The reported user's id in the metadata is the arg_user_id extra the profile was opened
        // with, 3.
        assertEquals(3, signal.getAsJsonObject("metadata").get("object_id").getAsLong());
    }

    @Test
    public void refusedReportKeepsTheScreenOpen() throws Exception {
        // Not signed in: the server refuses the signal.
        UGCReportTypeWithBottomSheetBehaviour screen = open();
        // Signals are counted before the tap so the test can show that none was added.
        int signals = rule.server.table("signals").size();
        report(screen, 0);
        // A hidden progress view marks the end of the request, so the checks below only run after
        // the answer.
        ServerRule.waitFor(() -> screen.progressView.getVisibility() == View.GONE);
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(signals, rule.server.table("signals").size());
    }
}
