/*
 * Robolectric tests cover the user's wine lists: the cellar, My wines, the ratings list and the
 * cellar history. own writes a wine, its vintage and the user's row straight into the local
 * database. ratingsOf instead puts a row on the rule's server and signs in, so the data arrives
 * through sync. tiles opens lists as the profile's tiles do, names lays out a list and reads its
 * wine names in order, and bottlesOnServer reads the server's count. The tests check order,
 * filtering, empty states and that edits made on cards reach the server.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import com.soltator.activities.CellarListActivity;
import com.soltator.activities.DecimalReviewActivity;
import com.soltator.activities.MainActivity;
import com.soltator.activities.MyWinesActivity;
import com.soltator.activities.MyCellarActivity;
import com.soltator.activities.MyCellarNoteActivity;
import com.soltator.activities.VintageDetailsActivity;
import com.soltator.databasemanager.vivinomodels.UserCellar;
import com.soltator.fragments.ProfileFragment;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;

import api.ApiClient;
import app.queue.JobQueue;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.soltator.CoreApplication;
import database.DaoProvider;
import session.SessionManager;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CellarListTest {

    /**
     * Wine and vintage share the id, and the year is "20" followed by it, so id 10 becomes "2010".
     * created_at is id seconds after the epoch, 12 000 ms for id 12. A null cellaredAt leaves the
     * row never cellared.
     */
    static void own(long userId, long id, String wineName, int bottles, Long cellaredAt) {
        Wine wine = new Wine();
        wine.setId(id);
        wine.setName(wineName);
        DaoProvider.database().getWineDao().insertOrReplace(wine);
        Vintage vintage = new Vintage();
        vintage.setId(id);
        vintage.setWine_id(id);
        vintage.setYear("20" + id);
        DaoProvider.getVintageDao().insertOrReplace(vintage);
        UserVintage userVintage = new UserVintage();
        userVintage.setUser_id(userId);
        userVintage.setVintage_id(id);
        userVintage.setCellar_count(bottles);
        userVintage.setCreated_at(new Date(1000L * id));
        userVintage.setCellared_at(cellaredAt == null ? null : new Date(cellaredAt));
        DaoProvider.getUserVintageDao().insert(userVintage);
    }

    /**
     * Runs pending main-thread work first so filter and load results reach the adapter, then lays
     * out at exactly 1000 by 2000 so rows exist. Returns each row's wine_name followed by ';',
     * such as "Rioja;Barolo;". Every row must hold a wine_name TextView, or the cast or getText
     * fails.
     */
    static String names(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.append(((TextView) list.getChildAt(i).findViewById(R.id.wine_name)).getText()).append(';');
        }
        return names.toString();
    }

    /** The screens the signed-in user's profile tiles open, one for each tile clicked. */
    static Intent[] tiles(int... tileIds) throws InterruptedException {
        Intent[] started = new Intent[tileIds.length];
        Intent profileTab = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("show_tab", MainActivity.TAB_PROFILE);
        // The main screen is closed when the block ends; the intents it started outlive it and
        // callers build them into screens.
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, profileTab).setup()) {
            ProfileFragment profile = (ProfileFragment) main.get().getSupportFragmentManager().findFragmentById(R.id.main_container);
            // The profile header and its tiles appear only after loading, so clicks wait for the
            // cellar tile to exist.
            ServerRule.waitFor(() -> ProfileScreenTest.header(profile) != null && ProfileScreenTest.header(profile).findViewById(R.id.cellar_container) != null);
            for (int i = 0; i < tileIds.length; i++) {
                ProfileScreenTest.header(profile).findViewById(tileIds[i]).performClick();
                // One started intent is taken per click, so the array follows the order of
                // tileIds.
                started[i] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
        }
        return started;
    }

    @Test
    public void cellarShowsOwnBottledWinesNewestFirstAndFilters() {
        // The user id 5 stored here is the user the cellar list shows, so user 6's row is someone
        // else's.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putLong("userId", 5L).commit();
        // Newest first: Rioja cellared at 90 000 ms, Barolo at 50 000, then Chablis at its
        // created_at of 12 000. Merlot with 0 bottles and user 6's Tokaji are left out.
        own(5L, 10, "Barolo", 2, 50_000L);
        own(5L, 11, "Rioja", 1, 90_000L);
        own(5L, 12, "Chablis", 3, null);   // never cellared: its created_at (12 s) sorts it last
        own(5L, 13, "Merlot", 0, 99_000L); // no bottles left
        own(6L, 14, "Tokaji", 4, 95_000L); // someone else's
        try (ActivityController<CellarListActivity> c = Robolectric.buildActivity(CellarListActivity.class).setup()) {
            RecyclerView list = c.get().findViewById(R.id.wine_list);
            assertEquals("Rioja;Barolo;Chablis;", names(list));

            ((EditText) c.get().findViewById(R.id.filter)).setText("rio");
            // The lowercase "rio" matches Rioja, so the filter ignores case.
            assertEquals("Rioja;", names(list));

            // A filter matching nothing shows the cellar's empty state.
            ((EditText) c.get().findViewById(R.id.filter)).setText("tokaji");
            // Tokaji is in the database but not user 5's, so nothing matches.
            assertEquals(View.GONE, list.getVisibility());
            assertEquals(View.VISIBLE, c.get().findViewById(R.id.no_wines_cellar_text).getVisibility());
            assertEquals(View.VISIBLE, c.get().findViewById(R.id.empty_container).getVisibility());
        }
    }

    /**
     * Though declared after the first test, a field rule applies to every test in the class, that
     * one included.
     */
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void ratingsCardsNameTheWineAndTheUsersReview() throws Exception {
        // Anna rated Pierres Pinot Noir on another phone, with a note, a flavour and her price, noted
        // it and wishlisted it: the server holds her row.
        JsonObject held = SignInTest.heldWine(77, 1003, 4.0f);
        held.addProperty("personal_note", "Gift from Ben");
        held.add("wishlisted_at", new Gson().toJsonTree(new Date()));
        held.add("review", JsonParser.parseString("{\"id\": 950, \"rating\": 4.0, \"note\": \"Cherry and plum\", \"flavor_ids\": [1]}"));
        // 60 EUR for 6 bottles is shown per bottle: 60 / 6 = €10.00.
        held.add("price", JsonParser.parseString("{\"amount\": 60, \"currency\": \"EUR\", \"bottle_quantity\": 6}"));
        // Her wine comes down with its winery, its statistics, her review and her price.
        try (ActivityController<MyWinesActivity> c = ratingsOf(held)) {
            RecyclerView list = c.get().findViewById(R.id.wine_list);
            // Child 0 is the one card, for that wine.
            View card = list.getChildAt(0);
            String shown = "";
            for (int id : new int[] {R.id.winery_name, R.id.region_country, R.id.rating, R.id.price, R.id.personal_note, R.id.review_note, R.id.review_rating,
                    R.id.wishlist, R.id.review_like, R.id.review_comment}) {
                shown += ((TextView) card.findViewById(id)).getText() + ";";
            }
            // The ten fields are joined in the order of the id array, each followed by ';'.
            assertEquals("Domaine des Pierres;Bourgogne, France;4.5;€10.00;Gift from Ben;Cherry and plum;4.0;Wishlisted;Like;Comment;", shown);
            // Tapped off, the wishlist toggle takes the wine off the wishlist here and on the server.
            card.findViewById(R.id.wishlist).performClick();
            // The local row loses its wishlisted_at at once. The server's change is awaited on
            // held, which is the very object in the server table.
            assertNull(DaoProvider.getUserVintageDao().loadAll().get(0).getWishlisted_at());
            ServerRule.waitFor(() -> !held.has("wishlisted_at"));

            // A misspelt filter leaves no wine, and the list says so.
            ((EditText) c.get().findViewById(R.id.filter)).setText("pinto");
            // The list hides; a toast and the empty container's first child carry the two
            // messages.
            assertEquals(View.GONE, list.getVisibility());
            assertEquals(c.get().getString(R.string.no_wine_matches), ShadowToast.getTextOfLatestToast());
            assertEquals(c.get().getString(R.string.no_wines_found), ((TextView) ((ViewGroup) c.get().findViewById(R.id.empty_container)).getChildAt(0)).getText().toString());
        }
        // Rated again here, the review opens on her stars, note and flavour.
        Intent wine = new Intent(RuntimeEnvironment.getApplication(), VintageDetailsActivity.class).putExtra("VINTAGE_ID", 1003L);
        VintageDetailsActivity page = Robolectric.buildActivity(VintageDetailsActivity.class, wine).setup().get();
        page.findViewById(R.id.rate_button).performClick();
        DecimalReviewActivity review = Robolectric.buildActivity(DecimalReviewActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        ChipGroup flavours = review.findViewById(R.id.flavor_chips);
        // The flavour chips load later, so all four must be present before reading which are
        // checked.
        ServerRule.waitFor(() -> flavours.getChildCount() == 4);
        String picked = "";
        for (int i = 0; i < flavours.getChildCount(); i++) {
            // Only checked chips add their text, each followed by ';'.
            picked += ((Chip) flavours.getChildAt(i)).isChecked() ? ((Chip) flavours.getChildAt(i)).getText() + ";" : "";
        }
        // Stars, note and the single checked chip, lemon, all come from the review held on the
        // server.
        assertEquals("4.0;Cherry and plum;lemon;", ((RatingBar) review.findViewById(R.id.rating_bar)).getRating() + ";"
                + ((EditText) review.findViewById(R.id.notes)).getText() + ";" + picked);
    }

    @Test
    public void cardNoteReachesTheServerAndALaterSaveKeepsIt() throws Exception {
        // The same server row as in ratingsCardsNameTheWineAndTheUsersReview, but with no note.
        JsonObject held = SignInTest.heldWine(77, 1003, 4.0f);
        try (ActivityController<MyWinesActivity> c = ratingsOf(held)) {
            RecyclerView list = c.get().findViewById(R.id.wine_list);
            // The card's note opens its dialog; saved, the note reaches the server's row.
            list.getChildAt(0).findViewById(R.id.personal_note).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The note dialog exists only after the main looper has run the click.
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.personal_note)).setText(" Gift from Ben  ");
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ServerRule.waitFor(() -> held.has("personal_note"));
            // The spaces around the typed note are trimmed before it is saved and shown.
            assertEquals("Gift from Ben", ((TextView) list.getChildAt(0).findViewById(R.id.personal_note)).getText().toString());
            // A later save of the wine (wishlisted) keeps it.
            list.getChildAt(0).findViewById(R.id.wishlist).performClick();
            ServerRule.waitFor(() -> held.has("wishlisted_at"));
            // After the wishlist change has reached the server, the note saved before it is still
            // in the row.
            assertEquals("Gift from Ben", held.get("personal_note").getAsString());
        }
        // The server's note comes down on a new phone as ratingsCardsNameTheWineAndTheUsersReview shows.
    }

    /** Anna, whose Pierres Pinot Noir the server holds as given, signs in from the launcher: her ratings list shows it. */
    ActivityController<MyWinesActivity> ratingsOf(JsonObject held) throws Exception {
        // Adds held itself, so server-side changes show up on that object and tests can wait on
        // it.
        rule.server.table("user_vintages").add(held);
        ServerRule.signIn("anna@example.com", "grape-juice-1");
        // With the network validated the row comes down; the wait ends once the local table holds
        // exactly one user vintage.
        ServerRule.networkValidated();
        ServerRule.waitFor(() -> DaoProvider.getUserVintageDao().count() == 1);
        // The ratings tile's intent opens MyWinesActivity as the ratings list.
        ActivityController<MyWinesActivity> c = Robolectric.buildActivity(MyWinesActivity.class, tiles(R.id.ratings_container)[0]).setup();
        assertEquals("Pierres Pinot Noir 2017;", names(c.get().findViewById(R.id.wine_list)));
        // Returned still open; callers close it with try-with-resources.
        return c;
    }

    /** The bottles the server holds of the vintage, -1 when it has no row of it. */
    int bottlesOnServer(long vintageId) {
        // Returns the first matching row that has cellar_count; a row without one is skipped, so
        // it also gives -1.
        for (JsonElement row : rule.server.table("user_vintages")) {
            JsonObject uv = row.getAsJsonObject();
            if (uv.get("vintage_id").getAsLong() == vintageId && uv.has("cellar_count")) {
                return uv.get("cellar_count").getAsInt();
            }
        }
        return -1;
    }

    @Test
    public void bottlesInAndOutShowInTheHistoryWhoseNoteIsKept() throws Exception {
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").isSuccessful());
        new SessionManager().startSession();
        // The rows written by own take the signed-in user's id, so the lists show them.
        long anna = CoreApplication.getUserId();
        // Chardonnay, 1002, is created at 1 002 000 ms with no bottles. Cabernet, 1001, is created
        // at 1 001 000 ms with one bottle cellared at 2 000 000 ms.
        own(anna, 1002, "Chardonnay", 0, null);
        // Cellared after Chardonnay was made the user's: a bottle added to Chardonnay puts it first.
        own(anna, 1001, "Cabernet", 1, 2_000_000L);
        // The profile's tiles open My wines and the cellar.
        Intent[] tiles = tiles(R.id.cellar_container, R.id.my_wines_container);
        Intent cellar = tiles[0];
        Intent myWines = tiles[1];
        try (ActivityController<MyWinesActivity> c = Robolectric.buildActivity(MyWinesActivity.class, myWines).setup()) {
            RecyclerView list = c.get().findViewById(R.id.wine_list);
            assertEquals("Chardonnay;Cabernet;", names(list));
            View chardonnay = list.getChildAt(0);
            // Minus with no bottle changes nothing and records nothing.
            chardonnay.findViewById(R.id.cellar_remove).performClick();
            assertEquals("0", ((TextView) chardonnay.findViewById(R.id.cellar_count)).getText().toString());
            chardonnay.findViewById(R.id.cellar_add).performClick();
            chardonnay.findViewById(R.id.cellar_add).performClick();
            chardonnay.findViewById(R.id.cellar_remove).performClick();
            // Add, add, remove: 0 + 1 + 1 − 1 = 1.
            assertEquals("1", ((TextView) chardonnay.findViewById(R.id.cellar_count)).getText().toString());
            // The count reaches the server, so a later sync keeps the bottle. Each tap queues a save of the row, and
            // the first may send a count the taps then pass through, so the test waits for the last save.
            JobQueue.getInstance().worker.submit(() -> { }).get(20, TimeUnit.SECONDS);
            // The server has the 1 bottle from the last save, and the add also gave the row a
            // cellared_at.
            assertEquals(1, bottlesOnServer(1002));
            assertTrue(rule.server.find("user_vintages", "vintage_id", "1002").has("cellared_at"));
        }
        Intent history;
        try (ActivityController<CellarListActivity> c = Robolectric.buildActivity(CellarListActivity.class, cellar).setup()) {
            RecyclerView list = c.get().findViewById(R.id.wine_list);
            // Chardonnay's add cellared it after Cabernet's 2 000 000 ms, so it now leads the
            // cellar.
            assertEquals("Chardonnay;Cabernet;", names(list));
            list.getChildAt(0).findViewById(R.id.cellar_count).performClick();
            // Clicking the count starts the history screen, whose intent is kept for the last
            // block.
            history = shadowOf(c.get()).getNextStartedActivity();
            assertEquals(MyCellarActivity.class.getName(), history.getComponent().getClassName());

            // The card's menu takes all of Cabernet's bottles out: its card goes.
            list.getChildAt(1).findViewById(R.id.action).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The card's menu shows as a popup whose content is a ListView of MenuItems; the loop
            // clicks the one with the remove-all id.
            ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            for (int i = 0; i < menu.getAdapter().getCount(); i++) {
                if (((MenuItem) menu.getAdapter().getItem(i)).getItemId() == R.id.action_remove_all_bottles_from_cellar) {
                    menu.performItemClick(null, i, 0);
                }
            }
            assertEquals("Chardonnay;", names(list));
            // Cabernet's server row stays with a count of 0, so bottlesOnServer gives 0, not -1.
            ServerRule.waitFor(() -> bottlesOnServer(1001) == 0);
        }
        try (ActivityController<MyCellarActivity> c = Robolectric.buildActivity(MyCellarActivity.class, history).setup()) {
            ListView entries = c.get().findViewById(R.id.cellar_list);
            // Two bottles added, one drunk.
            int added = 0;
            for (int i = 0; i < entries.getAdapter().getCount(); i++) {
                added += "add".equals(((UserCellar) entries.getAdapter().getItem(i)).getType()) ? 1 : 0;
            }
            // Three entries come from the add, add and remove on the Chardonnay card; the minus at
            // 0 recorded none.
            assertEquals(3, entries.getAdapter().getCount());
            assertEquals(2, added);
            c.get().findViewById(R.id.cellar_note).performClick();
            Intent note = shadowOf(c.get()).getNextStartedActivity();
            try (ActivityController<MyCellarNoteActivity> n = Robolectric.buildActivity(MyCellarNoteActivity.class, note).setup()) {
                n.get().noteText.setText("  Open in 2030  ");
                shadowOf(n.get()).clickMenuItem(R.id.action_done);
            }
            // The note intent's LOCAL_USER_VINTAGE_ID names the local row, which holds the note
            // trimmed.
            assertEquals("Open in 2030", DaoProvider.getUserVintageDao().load(note.getLongExtra("LOCAL_USER_VINTAGE_ID", 0)).getPersonal_note());
            // The note goes with the wine's row to the server.
            ServerRule.waitFor(() -> rule.server.find("user_vintages", "vintage_id", "1002").has("personal_note"));
            assertEquals("Open in 2030", rule.server.find("user_vintages", "vintage_id", "1002").get("personal_note").getAsString());
        }
    }
}
