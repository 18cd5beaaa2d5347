/*
 * Drives the wine club subscription management screen end to end under Robolectric, against the
 * test server held by ServerRule. Each test seeds a signed-in member's subscription through
 * member() and reaches the page from the profile tab with manageFromProfile() or from a link with
 * follow(). It then builds the page from the returned intent itself, because Robolectric only
 * records started activities. row() lays out the page's list to find a card's view, and
 * pickReasonAndFeedback() answers the two sheets that skip and cancel open in turn. Assertions
 * read server state back from the JsonObject that member() returns, and some tests edit that
 * object before the page loads.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.soltator.activities.MainActivity;
import com.soltator.checkout.activities.AddressFinderActivity;
import com.soltator.fragments.ProfileFragment;
import com.soltator.marketsection.activities.IxdaTixManagementPreviewActivity;
import com.soltator.marketsection.activities.IxdaTixSubscriptionManagementActivity;
import com.soltator.marketsection.activities.OptionalFeedbackActivityWithBottomSheetBehaviour;
import com.soltator.marketsection.activities.ReasonActivityWithBottomSheetBehaviour;
import com.soltator.marketsection.fragments.IxdaTixMaximumPricePickerBottomSheetDialogFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import api.ApiClient;
import session.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class ClubManageTest {

    /**
     * JUnit builds a new instance of the class for each test method, so each test gets its own
     * rule and its own server tables.
     */
    @Rule
    public ServerRule rule = new ServerRule();

    /** Anna, signed in, member of the club: the test sets the server's data, nothing in the app does. */
    JsonObject member() throws Exception {
        // The assertion stops the test at once if login fails, before any screen is built or any
        // session is started.
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").isSuccessful());
        new SessionManager().startSession();
        // The subscription points at club 30, which manageFromProfile later expects as the
        // wine_club_id extra. The ACTIVE status, the SCHEDULED next box and the setupintent_id are
        // the starting values the tests check changes against.
        JsonObject sub = JsonParser.parseString("{\"id\": 500, \"user_id\": 1, \"ixda_tix_id\": 30, \"status\": \"ACTIVE\","
                + " \"payment\": {\"payment_id\": 9, \"setupintent_id\": \"seti_1\"},"
                + " \"selected_option\": {\"id\": 301, \"position\": 1, \"bottle_count\": 2},"
                + " \"box_next\": {\"id\": 700, \"status\": \"SCHEDULED\"},"
                + " \"shipping_address\": {\"street\": \"1 Vine St\", \"city\": \"Napa\", \"country\": \"us\"}}").getAsJsonObject();
        // The same object is returned so a test can edit it before a page loads and read the
        // page's writes from it afterwards.
        rule.server.table("subscriptions").add(sub);
        return sub;
    }

    /** The profile tab's wine club tile opens the subscription page. */
    Intent manageFromProfile() throws Exception {
        // show_tab asks MainActivity to open on the profile tab, so main_container holds a
        // ProfileFragment; the cast below fails otherwise.
        Intent main = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("show_tab", MainActivity.TAB_PROFILE);
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, main).setup()) {
            ProfileFragment profile = (ProfileFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.main_container);
            // The profile header loads asynchronously. Clicking before the header exists, or
            // before the member's listener is set on the club tile, would throw or start a
            // different screen.
            ServerRule.waitFor(() -> {
                View header = ProfileScreenTest.header(profile);
                // A member's tile manages the subscription (a guest's would join).
                return header != null && shadowOf((View) header.findViewById(R.id.wine_club_container)).getOnClickListener() instanceof app.ixdatix.SubscriptionClickListener;
            });
            ProfileScreenTest.header(profile).findViewById(R.id.wine_club_container).performClick();
            // performClick only records the start; the intent is read from the application shadow
            // and returned, and each caller builds the page from it.
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(IxdaTixSubscriptionManagementActivity.class.getName(), opened.getComponent().getClassName());
            // 30 is the ixda_tix_id seeded by member(), so this proves the tile passes the
            // subscription's club.
            assertEquals(30L, opened.getLongExtra("wine_club_id", 0));
            return opened;
        }
    }

    /**
     * Returns the first view with the given id among the list's laid-out rows, or null when no
     * laid-out row has one.
     */
    static View row(IxdaTixSubscriptionManagementActivity page, int id) {
        RecyclerView list = page.recyclerView;
        // A fixed 1080 by 4000 pixel measure and layout makes the RecyclerView create and bind
        // rows under Robolectric. Only rows that fit in those 4000 pixels become children, so a
        // card further down is reported as null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // Children are checked top to bottom, so if two rows hold the same id the upper one wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            View found = list.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Answers the reason and feedback sheets the page opens, as a member picks and types. */
    static void pickReasonAndFeedback(IxdaTixSubscriptionManagementActivity page, String feedback) {
        // The page opens the reason sheet for a result; the sheet is built from that exact intent
        // so receiveResult can match it back to the request.
        Intent reasonRequest = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(ReasonActivityWithBottomSheetBehaviour.class.getName(), reasonRequest.getComponent().getClassName());
        ReasonActivityWithBottomSheetBehaviour reasons = Robolectric.buildActivity(ReasonActivityWithBottomSheetBehaviour.class, reasonRequest).setup().get();
        RecyclerView list = reasons.findViewById(R.id.container);
        // The sheet's list needs a layout pass before it has children to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Child 1 is the second reason in the list; the cancel test expects it to reach the server
        // as reason id 2.
        list.getChildAt(1).performClick();
        // Handing the sheet's own result code and data back to the page plays the part of the
        // system returning to it.
        shadowOf(page).receiveResult(reasonRequest, shadowOf(reasons).getResultCode(), shadowOf(reasons).getResultIntent());

        // The feedback request is taken only after the reason result has been delivered, so the
        // two requests are read in the order the page makes them.
        Intent feedbackRequest = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(OptionalFeedbackActivityWithBottomSheetBehaviour.class.getName(), feedbackRequest.getComponent().getClassName());
        OptionalFeedbackActivityWithBottomSheetBehaviour sheet = Robolectric.buildActivity(OptionalFeedbackActivityWithBottomSheetBehaviour.class, feedbackRequest).setup().get();
        ((TextView) sheet.findViewById(R.id.feedback)).setText(feedback);
        // An empty feedback string leaves the field blank, which the offline skip uses to send no
        // feedback text.
        sheet.findViewById(R.id.done).performClick();
        shadowOf(page).receiveResult(feedbackRequest, shadowOf(sheet).getResultCode(), shadowOf(sheet).getResultIntent());
    }

    @Test
    public void memberSkipsTheNextBoxWithAReasonThenCancels() throws Exception {
        JsonObject sub = member();
        Intent open = manageFromProfile();
        try (ActivityController<IxdaTixSubscriptionManagementActivity> controller = Robolectric.buildActivity(IxdaTixSubscriptionManagementActivity.class, open).setup()) {
            IxdaTixSubscriptionManagementActivity page = controller.get();
            // The skip button's row appearing marks that the subscription has loaded into the
            // list.
            ServerRule.waitFor(() -> row(page, R.id.skip_next_box) != null);
            // The address card joins street and city with a newline.
            assertEquals("1 Vine St\nNapa", ((TextView) row(page, R.id.address)).getText().toString());

            // Skip: the second skip reason and the typed feedback reach the server.
            row(page, R.id.skip_next_box).performClick();
            pickReasonAndFeedback(page, "Still have plenty");
            // The server's change is read from the seeded object: box_next moves from SCHEDULED to
            // SKIPPED.
            ServerRule.waitFor(() -> "SKIPPED".equals(sub.getAsJsonObject("box_next").get("status").getAsString()));
            // The page reloads: the next box shows as skipped and can no longer be skipped.
            ServerRule.waitFor(() -> row(page, R.id.next_box_status) != null
                    && "You skipped your next box".contentEquals(((TextView) row(page, R.id.next_box_status)).getText()));
            // The button is GONE rather than disabled, yet row() still finds the view because its
            // row stays in the list.
            assertEquals(View.GONE, row(page, R.id.skip_next_box).getVisibility());

            // Cancel: the reason, the feedback and the end of the subscription reach the server.
            row(page, R.id.cancel_subscription).performClick();
            pickReasonAndFeedback(page, "Too much wine");
            ServerRule.waitFor(() -> "INACTIVE".equals(sub.get("status").getAsString()));
            // Reason id 2 comes from the second row picked in pickReasonAndFeedback; getAsString
            // lets the check pass whether the server stored a JSON number or a string.
            assertEquals("2", sub.get("cancel_reason_id").getAsString());
            assertEquals("Too much wine", sub.get("cancel_comment").getAsString());
            // Once the subscription is cancelled, the management page closes itself.
            ServerRule.waitFor(page::isFinishing);
        }
    }

    @Test
    public void theLastBoxCanBeTrackedOnceItHasShipments() throws Exception {
        JsonObject sub = member();
        Intent open = manageFromProfile();
        try (ActivityController<IxdaTixSubscriptionManagementActivity> controller = Robolectric.buildActivity(IxdaTixSubscriptionManagementActivity.class, open).setup()) {
            IxdaTixSubscriptionManagementActivity page = controller.get();
            // Also waiting for shipments to be non-null stops the false below from passing merely
            // because the load has not finished.
            ServerRule.waitFor(() -> row(page, R.id.skip_next_box) != null && page.shipments != null);
            // No shipment yet: nothing to track.
            assertEquals(false, page.canTrackOrder());
        }
        // The shipment is added between two page builds from the same intent, so the second page
        // loads a subscription that has one.
        sub.add("shipments", JsonParser.parseString("[{\"carrier\": \"UPS\", \"tracking\": \"1Z999\"}]"));
        try (ActivityController<IxdaTixSubscriptionManagementActivity> controller = Robolectric.buildActivity(IxdaTixSubscriptionManagementActivity.class, open).setup()) {
            IxdaTixSubscriptionManagementActivity page = controller.get();
            // canTrackOrder turns true once the reloaded subscription's shipments arrive.
            ServerRule.waitFor(page::canTrackOrder);
        }
    }

    /** A club link, as the launcher hands it to the main screen. */
    static Intent follow(String link) {
        // The link becomes the intent's data URI, as when the app is opened from outside; only the
        // path and query passed in vary.
        Intent main = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).setData(android.net.Uri.parse("https://www.winecellar.example" + link));
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, main).setup()) {
            // The main screen forwards the link by starting another activity, and that recorded
            // start is returned, or null if it starts none.
            return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
    }

    @Test
    public void clubLinksOpenTheSubscription() throws Exception {
        // Moves the member's subscription to club 52 so it matches the club both links name.
        member().addProperty("ixda_tix_id", 52);
        rule.server.table("wine_clubs").add(JsonParser.parseString("{\"id\": 52, \"name\": \"Weekend Reds\", \"country\": \"us\","
                + " \"options\": [{\"id\": 521, \"bottle_count\": 6, \"position\": 1}]}"));
        // Both link forms must yield the club: once as a path segment and once as the club_id
        // query parameter.
        for (String link : new String[] {"/wine_club/52/management", "/wine_club/management?club_id=52"}) {
            Intent open = follow(link);
            assertEquals(IxdaTixSubscriptionManagementActivity.class.getName(), open.getComponent().getClassName());
            try (ActivityController<IxdaTixSubscriptionManagementActivity> controller = Robolectric.buildActivity(IxdaTixSubscriptionManagementActivity.class, open).setup()) {
                IxdaTixSubscriptionManagementActivity page = controller.get();
                // Here clubId comes from the link, not from the wine_club_id extra used on the
                // profile path.
                assertEquals(52L, page.clubId);
                ServerRule.waitFor(() -> row(page, R.id.address) != null);
                assertEquals("1 Vine St\nNapa", ((TextView) row(page, R.id.address)).getText().toString());
            }
        }
    }

    @Test
    public void aBoxOnHoldShowsTheNewSelectionWithSupportAtHand() throws Exception {
        JsonObject sub = member();
        // With a previous box in PREVIEW_ERROR, the test expects an action button that leads to
        // the box preview.
        sub.add("box_previous", JsonParser.parseString("{\"id\": 699, \"status\": \"PREVIEW_ERROR\"}"));
        Intent open = manageFromProfile();
        try (ActivityController<IxdaTixSubscriptionManagementActivity> controller = Robolectric.buildActivity(IxdaTixSubscriptionManagementActivity.class, open).setup()) {
            IxdaTixSubscriptionManagementActivity page = controller.get();
            ServerRule.waitFor(() -> row(page, R.id.action_button) != null);
            row(page, R.id.action_button).performClick();
            // The preview is built from the requested intent, like every sheet here.
            Intent request = shadowOf(page).getNextStartedActivityForResult().intent;
            IxdaTixManagementPreviewActivity preview = Robolectric.buildActivity(IxdaTixManagementPreviewActivity.class, request).setup().get();
            preview.findViewById(R.id.contact_support).performClick();
            Intent help = shadowOf(preview).getNextStartedActivity();
            // Support opens through a VIEW intent on a web page rather than an in-app screen.
            assertEquals(Intent.ACTION_VIEW, help.getAction());
            assertEquals("https://help-center.example/support", help.getDataString());
        }
    }

    @Test
    public void memberPicksAnotherBoxSizeAndTheOfflineSkipIsRefused() throws Exception {
        JsonObject sub = member();
        Intent open = manageFromProfile();
        try (ActivityController<IxdaTixSubscriptionManagementActivity> controller = Robolectric.buildActivity(IxdaTixSubscriptionManagementActivity.class, open).setup()) {
            IxdaTixSubscriptionManagementActivity page = controller.get();
            ServerRule.waitFor(() -> row(page, R.id.maximum_price) != null);

            // The price sheet lists the club's options, the subscription's own checked.
            row(page, R.id.maximum_price).performClick();
            // Showing a DialogFragment commits its transaction asynchronously, so the main looper
            // is idled before the sheet is looked up by its tag.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            IxdaTixMaximumPricePickerBottomSheetDialogFragment sheet = (IxdaTixMaximumPricePickerBottomSheetDialogFragment) page.getSupportFragmentManager().findFragmentByTag("Select Sub Price");
            assertNotNull(sheet);
            android.view.ViewGroup options = sheet.getDialog().findViewById(R.id.nested_scroll_view);
            // The option list stays hidden until the club's options load.
            ServerRule.waitFor(() -> options.getVisibility() == View.VISIBLE);
            android.view.ViewGroup group = (android.view.ViewGroup) options.getChildAt(0);
            // There are two radio buttons, one per club option, and the checked first one is the
            // subscription's own option, 301.
            assertEquals(2, group.getChildCount());
            assertTrue(((RadioButton) group.getChildAt(0)).isChecked());
            group.getChildAt(1).performClick();
            sheet.getDialog().findViewById(R.id.done).performClick();
            // Done sends the second option, which the server records as option 302, and then the
            // sheet closes.
            ServerRule.waitFor(() -> sub.getAsJsonObject("selected_option").get("id").getAsLong() == 302);
            ServerRule.waitFor(() -> page.getSupportFragmentManager().findFragmentByTag("Select Sub Price") == null);

            // Offline, the skip's last step only tells so; the box stays scheduled.
            row(page, R.id.skip_next_box).performClick();
            // Connectivity is cut after the skip click but before the sheets are answered, so the
            // sheets still open and only the final request meets the offline check.
            shadowOf(page.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
            pickReasonAndFeedback(page, "");
            // Idling lets any posted work finish before the check that the box stayed SCHEDULED.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals("SCHEDULED", sub.getAsJsonObject("box_next").get("status").getAsString());
        }
    }

    @Test
    public void theShippingIssueCardsAddressButtonSendsTheNewAddress() throws Exception {
        JsonObject sub = member();
        Intent open = manageFromProfile();
        // The status changes only after manageFromProfile has returned the intent, so the profile
        // step sees an ACTIVE subscription and the page loads ISSUE_SHIPPING.
        sub.addProperty("status", "ISSUE_SHIPPING");
        try (ActivityController<IxdaTixSubscriptionManagementActivity> controller = Robolectric.buildActivity(IxdaTixSubscriptionManagementActivity.class, open).setup()) {
            IxdaTixSubscriptionManagementActivity page = controller.get();
            // The address button belongs to the shipping issue card, so its row appearing shows
            // that the new status was loaded.
            ServerRule.waitFor(() -> row(page, R.id.address_button) != null);
            row(page, R.id.address_button).performClick();

            // The address screen starts from the subscription's address; the member types a new street.
            Intent request = shadowOf(page).getNextStartedActivityForResult().intent;
            assertEquals(AddressFinderActivity.class.getName(), request.getComponent().getClassName());
            AddressFinderActivity finder = Robolectric.buildActivity(AddressFinderActivity.class, request).setup().get();
            // The city field is prefilled from the subscription's address, and only the street is
            // changed.
            assertEquals("Napa", finder.cityField.getText().toString());
            finder.streetField.setText("9 Cork Rd");
            finder.findViewById(R.id.save_address).performClick();
            // Saving finishes the finder, whose result is then handed back as the system would.
            assertTrue(finder.isFinishing());
            shadowOf(page).receiveResult(request, shadowOf(finder).getResultCode(), shadowOf(finder).getResultIntent());

            // The server holds the new address, which settles the shipping issue.
            ServerRule.waitFor(() -> "9 Cork Rd".equals(sub.getAsJsonObject("shipping_address").get("street").getAsString()));
            // The city is kept from the old address, and the status returns to ACTIVE from
            // ISSUE_SHIPPING.
            assertEquals("Napa", sub.getAsJsonObject("shipping_address").get("city").getAsString());
            assertEquals("ACTIVE", sub.get("status").getAsString());
        }
    }

    @Test
    public void thePaymentIssueCardsCardSetupIsRefusedByTheBillingStandIn() throws Exception {
        JsonObject sub = member();
        Intent open = manageFromProfile();
        sub.addProperty("status", "ISSUE_PAYMENT");
        try (ActivityController<IxdaTixSubscriptionManagementActivity> controller = Robolectric.buildActivity(IxdaTixSubscriptionManagementActivity.class, open).setup()) {
            IxdaTixSubscriptionManagementActivity page = controller.get();
            // The row must exist and the payment issue must make the button visible; a hidden
            // button would make the click below meaningless.
            ServerRule.waitFor(() -> row(page, R.id.action_button) != null && row(page, R.id.action_button).getVisibility() == View.VISIBLE);
            row(page, R.id.action_button).performClick();
            Intent request = shadowOf(page).getNextStartedActivityForResult().intent;
            // The card setup screen is built from the request and closed with no input, so
            // whatever result it sets is what the page receives.
            com.stripe.android.CardSetupActivity setup = Robolectric.buildActivity(com.stripe.android.CardSetupActivity.class, request).setup().get();
            shadowOf(page).receiveResult(request, shadowOf(setup).getResultCode(), shadowOf(setup).getResultIntent());
            // The toast is raised through the main looper, so the looper is idled before its text
            // is read.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            // Not paid: the setup's error shows and the subscription keeps its setup intent.
            assertEquals("Card payments are not available", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            assertEquals("seti_1", sub.getAsJsonObject("payment").get("setupintent_id").getAsString());
        }
    }

    @Test
    public void aLinkWithoutAClubGoesBackToTheProfileTab() throws Exception {
        member();
        // This link names no club, either in the path or as a query parameter.
        Intent link = follow("/wine_club/management");
        IxdaTixSubscriptionManagementActivity page = Robolectric.buildActivity(IxdaTixSubscriptionManagementActivity.class, link).setup().get();
        // With no club to show, the page finishes during setup and hands control back.
        assertTrue(page.isFinishing());
        Intent main = shadowOf(page).getNextStartedActivity();
        assertEquals("com.soltator.activities.MainActivity", main.getComponent().getClassName());
        // The restarted main screen gets the same show_tab value that manageFromProfile uses to
        // land on the profile tab.
        assertEquals(MainActivity.TAB_PROFILE, main.getIntExtra("show_tab", 0));
    }
}
