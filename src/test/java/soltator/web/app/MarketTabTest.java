/*
 * Drives the main screen's market tab end to end under Robolectric, against the server held by
 * ServerRule. rows() lays the RecyclerView out at its last position, so the loading row binds and
 * asks for the next band, and returns every row's BandType. openMarket() taps the tab and polls
 * rows() until LOADING is gone. row() returns the bound view of one band. Each test logs in and
 * starts a session before launching MainActivity, seeds any extra server or database data before
 * the tab opens, and reads the intents it launches from the activity's shadow.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.DealsSubscribeLandingActivity;
import com.soltator.activities.MainActivity;
import com.soltator.activities.QuantityPickerBottomSheetActivity;
import com.soltator.activities.TopListsDetailsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import api.ApiClient;
import app.adapters.VintageBandAdapter;
import app.bandadapters.BandAdapterBase;
import app.bands.BandType;
import app.marketing.MerchandizingFragment;
import session.SessionManager;

/** Market feed: the market tab loads its bands from the server as its list scrolls. */
@RunWith(RobolectricTestRunner.class)
public class MarketTabTest {

    @Rule
    public ServerRule rule = new ServerRule();

    /** Lays the list out at its end, where the loading row starts the next band, and gives its row types. */
    static List<Object> rows(MerchandizingFragment market) {
        RecyclerView list = market.recyclerView;
        // Math.max keeps the position at 0 when the adapter is empty, rather than scrolling to -1.
        list.scrollToPosition(Math.max(0, market.adapter.getItemCount() - 1));
        // An exact 1080 by 1920 measure and a layout are what make the RecyclerView create and
        // bind rows in the test environment; without them no row, including the loading row, would
        // bind.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<Object> types = new ArrayList<>();
        // The types come from the adapter, not from the laid-out children, so rows that are off
        // screen are listed too.
        for (int i = 0; i < market.adapter.getItemCount(); i++) {
            types.add(market.adapter.getItemType(i));
        }
        return types;
    }

    static View row(MerchandizingFragment market, BandType type) {
        // The band's index is looked up again after rows() lays the list out, because binding the
        // end can add rows. findViewHolderForAdapterPosition returns null for a position with no
        // bound holder, so the band must be laid out by then.
        market.recyclerView.scrollToPosition(rows(market).indexOf(type));
        rows(market);
        RecyclerView.ViewHolder holder = market.recyclerView.findViewHolderForAdapterPosition(rows(market).indexOf(type));
        return holder.itemView;
    }

    /** Opens the main screen's market tab; every band is through once the loading row is gone. */
    static MerchandizingFragment openMarket(MainActivity main) throws InterruptedException {
        // The tab click swaps the market fragment into main_container, where it is looked up next.
        main.findViewById(R.id.tab_market).performClick();
        MerchandizingFragment market = (MerchandizingFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        // Each poll lays the list out again, which keeps loading bands until the loading row is
        // gone.
        ServerRule.waitFor(() -> !rows(market).contains(BandType.LOADING));
        return market;
    }

    @Test
    public void marketTabShowsTheServersBands() throws Exception {
        // The session is started only after a successful login, so the market's requests carry
        // Anna's account.
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").isSuccessful());
        new SessionManager().startSession();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // The controller is closed when the block ends, including when an assertion fails.
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup()) {
            MainActivity main = controller.get();
            MerchandizingFragment market = openMarket(main);
            List<Object> types = rows(market);
            // The row list is the failure message, so a missing band shows what was loaded
            // instead.
            assertTrue(types.toString(), types.contains(BandType.RECOMMENDED_FOR_YOU));
            // The server's three picks for Anna.
            assertEquals(3, ((VintageBandAdapter) market.adapter.sections.get(BandType.RECOMMENDED_FOR_YOU).getItem(0)).vintages.size());
            assertTrue(types.toString(), types.contains(BandType.COMPUTATIONAL_TOP_LISTS));
            // No editorial lists on the server: that band stays out.
            assertTrue(types.toString(), !types.contains(BandType.EDITORIAL_TOP_LISTS));
            // The offers card comes right after the handpicked offers.
            assertEquals(BandType.OFFERS_SUBSCRIBE, types.get(types.indexOf(BandType.HANDPICKED_SOLTATOR_OFFERS) + 1));
            assertEquals(BandType.LAST_CARD, types.get(types.size() - 1));

            // The top lists of Anna's country, by name; a name opens its list.
            LinearLayout lists = row(market, BandType.COMPUTATIONAL_TOP_LISTS).findViewById(R.id.lists);
            // One child per top list of Anna's country; the title of the first is checked next.
            assertEquals(2, lists.getChildCount());
            assertEquals("Top 3 wines in the US", ((TextView) lists.getChildAt(0)).getText().toString());
            lists.getChildAt(0).performClick();
            // Each getNextStartedActivity call takes the next recorded intent, so every click is
            // read back in order.
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(TopListsDetailsActivity.class.getName(), opened.getComponent().getClassName());
            // The default of 0 makes the check fail when the TopListId extra is missing.
            assertEquals(70L, opened.getLongExtra("TopListId", 0));

            // The handpicked offers are the market's priced wines.
            RecyclerView offers = row(market, BandType.HANDPICKED_SOLTATOR_OFFERS).findViewById(R.id.recycler_view);
            assertEquals(3, offers.getAdapter().getItemCount());
            // An offer's price opens the quantity picker for its wine.
            offers.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
            offers.layout(0, 0, 1080, 600);
            offers.getChildAt(0).performClick();
            Intent picker = shadowOf(main).getNextStartedActivity();
            assertEquals(QuantityPickerBottomSheetActivity.class.getName(), picker.getComponent().getClassName());
            assertEquals(1000L, picker.getLongExtra("vintage_id", 0));
            // The amount is a float, so it is compared within 0.001.
            assertEquals(42.0f, ((com.soltator.databasemanager.othermodels.CheckoutPrice) picker.getSerializableExtra("checkout_price")).amount, 0.001f);

            // A wine of the recommendations opens its page.
            RecyclerView wines = ((BandAdapterBase.BandViewHolder) market.recyclerView.getChildViewHolder(row(market, BandType.RECOMMENDED_FOR_YOU))).recyclerView;
            wines.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
            wines.layout(0, 0, 1080, 600);
            wines.getChildAt(0).performClick();
            Intent page = shadowOf(main).getNextStartedActivity();
            assertEquals(1000L, page.getLongExtra("VINTAGE_ID", 0));

            // The subscribe button of the offers card must open the deals landing screen.
            row(market, BandType.OFFERS_SUBSCRIBE).findViewById(R.id.subscribe).performClick();
            assertEquals(DealsSubscribeLandingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** Pulling the market down builds it again from what the server holds now. */
    @Test
    public void pullingTheMarketDownLoadsItsBandsAgain() throws Exception {
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").isSuccessful());
        new SessionManager().startSession();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup()) {
            MerchandizingFragment market = openMarket(controller.get());
            // Two computational lists before the server gains a third.
            assertEquals(2, ((LinearLayout) row(market, BandType.COMPUTATIONAL_TOP_LISTS).findViewById(R.id.lists)).getChildCount());

            // The new list is computational and for the US, so it falls into the band already
            // shown; after the reload the band must show 3 lists.
            rule.server.table("toplists").add(com.google.gson.JsonParser.parseString("{\"id\": 79, \"name\": \"Coastal reds\", \"seo_name\": \"coastal-reds\","
                    + " \"level\": 1, \"type\": \"computational\", \"country\": \"us\", \"items\": [{\"vintage_id\": 1000}]}"));
            // The swipe layout's pull, as its touch handling ends it.
            java.lang.reflect.Field listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(market.swipeRefreshLayout)).onRefresh();
            // Checked before any wait: the refresh state is set as soon as onRefresh is called.
            assertTrue(market.swipeRefreshLayout.isInRefreshState());
            ServerRule.waitFor(() -> !rows(market).contains(BandType.LOADING));
            LinearLayout lists = row(market, BandType.COMPUTATIONAL_TOP_LISTS).findViewById(R.id.lists);
            assertEquals(3, lists.getChildCount());
            // Once the bands are loaded again the refresh state is cleared.
            assertTrue(!market.swipeRefreshLayout.isInRefreshState());
        }
    }

    /** The market suggests the user's preferences; one is turned down, and the taste profile is a tap away. */
    @Test
    public void preferenceSuggestionsAreTurnedDownFromTheMarket() throws Exception {
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").isSuccessful());
        new SessionManager().startSession();
        // Region 88 is stored locally so the suggestion can show the name Wachau; the server's
        // preference row carries only the id.
        com.soltator.databasemanager.vivinomodels.Region region = new com.soltator.databasemanager.vivinomodels.Region();
        region.setId(88L);
        region.setName("Wachau");
        database.DaoProvider.regionDao().insert(region);
        // The preference belongs to user 1 and is of type REGION with object 88.
        rule.server.table("wine_preferences").add(com.google.gson.JsonParser.parseString("{\"user_id\": 1, \"object_type_id\": \"REGION\", \"object_id\": 88}"));
        ServerRule.networkValidated();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup()) {
            MainActivity main = controller.get();
            MerchandizingFragment market = openMarket(main);
            View band = row(market, BandType.PREFERENCE_SUGGESTIONS);
            RecyclerView suggestions = band.findViewById(R.id.recycler_view);
            suggestions.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
            suggestions.layout(0, 0, 1080, 600);
            // Each suggestion is a ViewFlipper; child 0 shows the suggestion.
            android.widget.ViewFlipper suggestion = (android.widget.ViewFlipper) suggestions.getChildAt(0);
            assertEquals("Wachau", ((TextView) suggestion.findViewById(R.id.preference_name)).getText().toString());

            suggestion.findViewById(R.id.not_for_me).performClick();
            // Turning the suggestion down flips to child 1 at once, before the server records the
            // signal.
            assertEquals(1, suggestion.getDisplayedChild());
            // The NEGATIVE_PREFERENCE signal reaches the server asynchronously, so the test waits
            // for it and then checks that it names region 88.
            ServerRule.waitFor(() -> rule.server.find("signals", "name", "NEGATIVE_PREFERENCE") != null);
            assertEquals(88L, rule.server.find("signals", "name", "NEGATIVE_PREFERENCE").get("object_id").getAsLong());

            band.findViewById(R.id.go_to_taste_profile).performClick();
            assertEquals(com.soltator.marketsection.activities.UserPreferenceActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** The server's number one wine (a shop sells it, well rated, on a deal ending in 50 hours); the main screen's market tab shows its super card. */
    static View numberOneWineCard(ServerRule rule, MainActivity main) throws Exception {
        // The bottle image lives under ApiClient.baseUrl, so the card's image request goes to the
        // rule's server.
        String bottle = ApiClient.baseUrl + "bottles/1960.png";
        rule.server.table("vintages").add(com.google.gson.JsonParser.parseString("{\"id\": 1960, \"wine_id\": 101, \"year\": \"2019\", \"name\": \"Hillside Chardonnay 2019\","
                + " \"image\": {\"variations\": {\"bottle_large\": \"" + bottle + "\"}}}"));
        // The price is for vintage 1960 from merchant 50 and has a deal ending in 50 hours, which
        // the countdown test reads.
        rule.server.table("prices").add(com.google.gson.JsonParser.parseString("{\"id\": 596, \"vintage_id\": 1960, \"merchant_id\": 50, \"amount\": 27.5, \"currency\": \"USD\", \"type\": \"xdo\","
                + " \"deal_ends_in_hours\": 50}"));
        rule.server.table("reviews").add(com.google.gson.JsonParser.parseString("{\"id\": 960, \"user_id\": 2, \"vintage_id\": 1960, \"rating\": 4.8}"));
        ServerRule.networkValidated();
        // As the manifest's provider does on a device.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "soltator.web.app.com.squareup.picasso");
        // All three tables are seeded before openMarket, because the bands are fetched when the
        // tab opens.
        return row(openMarket(main), BandType.SUPER_CARD_NUMBER_ONE_WINE);
    }

    /** The number one wine's card: its price opens the add to cart sheet, its question the signals screen. */
    @Test
    public void numberOneWineCardAsksWhetherTheWineIsForTheUser() throws Exception {
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").isSuccessful());
        new SessionManager().startSession();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup()) {
            MainActivity main = controller.get();
            View card = numberOneWineCard(rule, main);
            assertEquals("Hillside Chardonnay 2019", ((TextView) card.findViewById(R.id.super_card_wine)).getText().toString());

            TextView price = card.findViewById(R.id.super_card_price);
            // The amount 27.5 is shown with two decimals after the currency code.
            assertEquals("USD 27.50", price.getText().toString());
            price.performClick();
            Intent picker = shadowOf(main).getNextStartedActivity();
            assertEquals(QuantityPickerBottomSheetActivity.class.getName(), picker.getComponent().getClassName());
            assertEquals(1960L, picker.getLongExtra("vintage_id", 0));
            // The source string ties the cart sheet to the super card.
            assertEquals("MARKET_TODAY_SUPER_CARD", picker.getStringExtra("source_string"));

            card.findViewById(R.id.super_card_signal).performClick();
            // The signals screen is started for a result, so it is read with
            // getNextStartedActivityForResult.
            Intent signal = shadowOf(main).getNextStartedActivityForResult().intent;
            assertEquals(com.soltator.marketsection.activities.SignalsActivity.class.getName(), signal.getComponent().getClassName());
            // The card crosses to the screen in a parcel, as between processes.
            android.os.Parcel parcel = android.os.Parcel.obtain();
            signal.writeToParcel(parcel, 0);
            // The parcel's data position is reset to 0 so that the intent is read back from the
            // start; every extra must survive the round trip.
            parcel.setDataPosition(0);
            com.soltator.marketsection.activities.SignalsActivity signals = Robolectric.buildActivity(com.soltator.marketsection.activities.SignalsActivity.class,
                    Intent.CREATOR.createFromParcel(parcel)).setup().get();
            signals.findViewById(R.id.negative).performClick();
            // A tap on negative sends the signal and finishes the screen, so the test waits for it
            // to finish before checking the server.
            ServerRule.waitFor(signals::isFinishing);
            // The signal names the card's vintage, 1960.
            assertEquals(1960L, rule.server.find("signals", "name", "NEGATIVE_PREFERENCE").get("object_id").getAsLong());
        }
    }

    /** The number one wine's card counts down to the end of its deal. */
    @Test
    public void numberOneWineCardCountsDownToTheEndOfItsDeal() throws Exception {
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").isSuccessful());
        new SessionManager().startSession();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup()) {
            TextView countdown = numberOneWineCard(rule, controller.get()).findViewById(R.id.super_card_countdown);
            // Running the main looper's pending tasks lets the countdown set its text and
            // visibility.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, countdown.getVisibility());
            // 50 hours is 2 days and 2 hours. The moments that pass after the card loads take it
            // under 2d 02:00:00, so the text reads 2d 01:59 and some seconds.
            assertTrue(countdown.getText().toString(), countdown.getText().toString().startsWith("2d 01:59:"));
        }
    }
}
