/*
 * Robolectric tests of the top-list details screen reached three ways: from a row of the overview,
 * from a link handed to LinkHandler, and from a link opened outside the app through the launcher
 * and main screens. Each route ends in a TopListsDetailsActivity built from a captured start
 * intent, and the tests wait through ServerRule until its fragment has loaded before reading the
 * header, toolbar and rows. openRow lays out the list and clicks a row to get the vintage page's
 * intent. Other cases follow wishlisting between the vintage page, a row and the server's table,
 * and check that an unknown or empty link makes the screen finish.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.CheckedTextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.soltator.activities.MainActivity;
import com.soltator.activities.SplashActivity;
import com.soltator.activities.TopListsDetailsActivity;
import com.soltator.activities.VintageDetailsActivity;
import com.soltator.databasemanager.vivinomodels.TopList;
import com.soltator.fragments.TopListsDetailsFragment;
import com.soltator.fragments.TopListsFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import api.ApiClient;
import navigation.LinkHandler;
import session.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class TopListScreenTest {

    @Rule
    public ServerRule rule = new ServerRule();

    /** The screen a link starts, as the main screen hands links on. */
    static TopListsDetailsActivity follow(String path) throws Exception {
        // LinkHandler gets a bare FragmentActivity to start from; the started intent is recorded,
        // not launched, and built by hand below.
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new LinkHandler(main).e(Uri.parse("https://www.winecellar.example" + path), 0L);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(TopListsDetailsActivity.class.getName(), started.getComponent().getClassName());
        TopListsDetailsActivity activity = Robolectric.buildActivity(TopListsDetailsActivity.class, started).setup().get();
        // A known list sets the fragment and an unknown one finishes the activity; waiting for
        // either lets callers assert both outcomes.
        ServerRule.waitFor(() -> activity.fragment != null || activity.isFinishing());
        return activity;
    }

    @Test
    public void aListOfTheOverviewOpensItsDetails() throws Exception {
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").isSuccessful());
        new SessionManager().startSession();
        TopListsFragment lists = TopListsTest.show();
        ServerRule.waitFor(() -> lists.loadTask == null);
        // Position 1 is the overview's second entry, "Top 3 wines in the US", whose id 70 the
        // started intent carries.
        lists.listView.performItemClick(null, 1, 1);
        Intent started = shadowOf(lists.getActivity()).getNextStartedActivity();
        assertEquals(70L, started.getLongExtra("TopListId", 0));

        TopListsDetailsActivity details = Robolectric.buildActivity(TopListsDetailsActivity.class, started).setup().get();
        // The source extra names the screen the list was opened from.
        assertEquals("TopListsFragment", details.source);
        assertEquals("Top 3 wines in the US", details.binding.header.title.getText().toString());
        assertEquals("Top 3 wines in the US", details.binding.toolbar.getTitle().toString());
        // The details fragment sits in the binding's container.
        assertNotNull(details.getSupportFragmentManager().findFragmentById(details.binding.container.getId()));

        // A row opens its wine's page with the list.
        ServerRule.waitFor(() -> details.fragment != null && details.fragment.loadTask == null);
        // Row 1 is the list's second wine, vintage 1000; the intent also carries the top list
        // itself as a serializable extra.
        Intent wine = openRow(details.fragment, 1);
        assertEquals(VintageDetailsActivity.class.getName(), wine.getComponent().getClassName());
        assertEquals(1000L, wine.getLongExtra("VINTAGE_ID", 0));
        assertEquals(70L, (long) ((TopList) wine.getSerializableExtra("top_list")).getId());
    }

    @Test
    public void aWineWishlistedOnThePageARowOpensIsMarkedInTheList() throws Exception {
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").isSuccessful());
        new SessionManager().startSession();
        TopListsFragment lists = TopListsTest.show();
        ServerRule.waitFor(() -> lists.loadTask == null);
        lists.listView.performItemClick(null, 1, 1);
        TopListsDetailsActivity details = Robolectric.buildActivity(TopListsDetailsActivity.class, shadowOf(lists.getActivity()).getNextStartedActivity()).setup().get();
        ServerRule.waitFor(() -> details.fragment != null && details.fragment.loadTask == null);
        VintageDetailsActivity page = Robolectric.buildActivity(VintageDetailsActivity.class, openRow(details.fragment, 1)).setup().get();
        // Waits until the page has its vintage data and an enabled wishlist toggle, so the click
        // acts on loaded data.
        LabelPhotos.idleUntil(() -> page.wishlistToggle.isEnabled() && page.viewModel.vintageData.getValue() != null);
        page.wishlistToggle.performClick();
        // The server's user_vintages table gains a row for vintage 1000 once the wishlist click
        // reaches it.
        LabelPhotos.idleUntil(() -> rule.server.find("user_vintages", "vintage_id", "1000") != null);

        // Back on the list, the wine's row is wishlisted.
        details.fragment.recyclerView.measure(0, 0);
        // Laying out again creates the rows, so row 1's wishlist control can be read.
        details.fragment.recyclerView.layout(0, 0, 1000, 2000);
        CheckedTextView wishlist = details.fragment.recyclerView.getChildAt(1).findViewById(R.id.wishlist);
        assertTrue(wishlist.isChecked());
        assertEquals("Wishlisted", wishlist.getText().toString());
    }

    /**
     * Measures with UNSPECIFIED specs and lays out in 1000 by 2000 so rows exist, clicks the child
     * at position and returns the intent it started; position counts laid-out children, which here
     * begin with the first row.
     */
    static Intent openRow(TopListsDetailsFragment list, int position) {
        list.recyclerView.measure(0, 0);
        list.recyclerView.layout(0, 0, 1000, 2000);
        list.recyclerView.getChildAt(position).performClick();
        return shadowOf(list.getActivity()).getNextStartedActivity();
    }

    /** A link tapped outside the app: the launcher's screen keeps it and the main screen opens it. */
    static TopListsDetailsActivity tap(String path) {
        // Sends a VIEW intent for the link to SplashActivity, idles so it hands the link on,
        // builds MainActivity from the intent recorded on the application, and returns the details
        // screen MainActivity then starts.
        Context context = RuntimeEnvironment.getApplication();
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.winecellar.example" + path)).setClassName(context, SplashActivity.class.getName());
        Robolectric.buildActivity(SplashActivity.class, view).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.buildActivity(MainActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TopListsDetailsActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(TopListsDetailsActivity.class, started).setup().get();
    }

    @Test
    public void aLinkToAListNotOnThePhoneShowsItInOneFragment() throws Exception {
        // User 81 is added to the server as the author of list 76, whose one item is vintage 1000.
        rule.add("users", "{\"id\": 81, \"email\": \"jon@example.com\", \"password\": \"pinot-81\", \"alias\": \"Jon\", \"visibility\": \"all\"}");
        rule.add("toplists", "{\"id\": 76, \"name\": \"Sunday reds\", \"seo_name\": \"sunday-reds\", \"description\": \"Reds for a slow lunch.\", \"level\": 2, \"type\": \"computational\", \"country\": \"us\", \"author_id\": 81, \"items\": [{\"vintage_id\": 1000}]}");
        MainActivity main = ServerRule.signIn("jon@example.com", "pinot-81");
        // Jon first taps a link cut short in his mail: no such list, the screen closes.
        TopListsDetailsActivity wrong = tap("/toplists/sunday-re");
        // A name matching no list makes the screen finish.
        ServerRule.waitFor(wrong::isFinishing);

        TopListsDetailsActivity details = tap("/toplists/sunday-reds");
        // The list is fetched by its link, then by its id for the banner and for the rows.
        ServerRule.waitFor(() -> Collections.frequency(rule.server.received, "GET /api/toplists/76") == 2 && details.fragment.loadTask == null);
        assertEquals(1, Collections.frequency(rule.server.received, "GET /api/toplists/sunday-reds"));
        TopListsDetailsFragment shown = details.fragment;
        assertTrue(shown.isAdded());
        // That same fragment is the one in the binding's container, so the screen holds a single
        // details fragment.
        assertSame(shown, details.getSupportFragmentManager().findFragmentById(details.binding.container.getId()));
        assertEquals(1, shown.adapter.getItemCount());
        assertEquals("Sunday reds", details.binding.header.title.getText().toString());
        // Child 1 of the view flipper is the loaded page.
        assertEquals(1, shown.viewFlipper.getDisplayedChild());

        // Jon puts the wine on his wishlist from its row.
        shown.recyclerView.measure(0, 0);
        shown.recyclerView.layout(0, 0, 1000, 2000);
        CheckedTextView wishlist = shown.recyclerView.getChildAt(0).findViewById(R.id.wishlist);
        wishlist.performClick();
        // The toggle changes at once; the wait below checks the server row for user 81 and vintage
        // 1000 has a non-null wishlisted_at.
        assertTrue(wishlist.isChecked());
        assertEquals("Wishlisted", wishlist.getText().toString());
        ServerRule.waitFor(() -> {
            JsonObject row = rule.server.find("user_vintages", "user_id", "81");
            return row != null && row.get("vintage_id").getAsLong() == 1000L && row.has("wishlisted_at") && !row.get("wishlisted_at").isJsonNull();
        });

        // His profile keeps him on the phone (no picture); the list, which now holds his own wine, opens under his name.
        main.findViewById(R.id.tab_profile).performClick();
        // Opening the profile stores user 81 locally; the wait ends once that row exists.
        ServerRule.waitFor(() -> database.DaoProvider.getUserDao().load(81L) != null);
        TopListsDetailsActivity again = tap("/toplists/sunday-reds");
        ServerRule.waitFor(() -> again.fragment != null && again.fragment.loadTask == null);
        assertEquals(1, again.fragment.adapter.getItemCount());
        assertEquals("Jon", again.binding.header.authorName.getText().toString());
        // An author image is set even for a user with no picture.
        assertNotNull(again.binding.header.authorImage.getDrawable());
    }

    @Test
    public void aLinkByNameFetchesTheListAndABadLinkCloses() throws Exception {
        // No sign-in here: a link by seo name still fetches the list and fills the header.
        TopListsDetailsActivity details = follow("/toplists/top-3-us");
        assertEquals("Top 3 wines in the US", details.binding.header.title.getText().toString());
        assertEquals("The best rated wines this month.", details.binding.header.description.getText().toString());
        assertTrue(!details.isFinishing());

        assertTrue(follow("/toplists/no-such-list").isFinishing());
        // A path with no name also finishes the screen.
        assertTrue(follow("/toplists/").isFinishing());
    }
}
