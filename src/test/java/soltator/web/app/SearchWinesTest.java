/*
 * Checks the wine search screen against the ServerRule server. Typed text lists matching wines
 * with prices, an exact grape name shows a grape card over its wines, and submitting opens the
 * wine explorer. The explorer's filters narrow its results by grape and price. The screen is
 * opened either as the onboarding step does, by open(), or from the main screen's menu, by
 * openFromMenu(); both build it from the intent their caller started. Answers come asynchronously,
 * so every check on the list first waits with ServerRule.waitFor on an adapter or view state.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.callback.JobManagerCallbackAdapter;
import com.soltator.activities.MainActivity;
import com.soltator.activities.SearchWineActivity;
import com.soltator.activities.VintageDetailsActivity;
import com.soltator.activities.WineExplorerActivity;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.fragments.ProfileOnboardingPagerFragment;
import com.soltator.fragments.SearchAllSoltatorFragment;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import adapters.DeepdiveResultsAdapter;
import adapters.EmptyStateAdapter;
import app.adapters.OnboardingPagerAdapter;
import app.navigation.OnboardingFlags;
import database.DaoProvider;

@RunWith(RobolectricTestRunner.class)
public class SearchWinesTest {

    @Rule
    public ServerRule rule = new ServerRule();

    /** The search screen as the onboarding's "search a wine" step opens it. */
    static SearchWineActivity open() throws Exception {
        // A bare FragmentActivity hosts the onboarding page, so only the page's own button starts
        // anything.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OnboardingPagerAdapter pager = new OnboardingPagerAdapter(activity.getSupportFragmentManager(), OnboardingFlags.OnboardingType.BASIC);
        // Page 2 of the BASIC pager is the one whose button must start the search screen, as
        // checked below.
        ProfileOnboardingPagerFragment page = (ProfileOnboardingPagerFragment) pager.getItem(2);
        // OnboardingChecklistTest.show attaches the page, so its views, actionButton among them,
        // exist before the click.
        OnboardingChecklistTest.show(activity, page);
        page.actionButton.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchWineActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(SearchWineActivity.class, started).setup().get();
    }

    /** The search screen as the main screen's menu opens it. */
    static SearchWineActivity openFromMenu() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_search);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchWineActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(SearchWineActivity.class, started).setup().get();
    }

    /**
     * Measuring and laying out makes the RecyclerView bind its rows; getChildAt counts laid-out
     * children, which matches the adapter position only while the list sits at its top.
     */
    static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.getChildAt(position);
    }

    static String name(View row) {
        return ((TextView) row.findViewById(R.id.search_result_name)).getText().toString();
    }

    @Test
    public void typedTextListsTheWinesFoundWithPricesAndARowOpensTheVintageNamed() throws Exception {
        SearchWineActivity search = open();
        SearchAllSoltatorFragment fragment = search.fragment;
        // Blank: earlier searches only, nothing asked of the server.
        assertTrue(fragment.wineList.getAdapter() instanceof EmptyStateAdapter);
        // A null call on the search loader shows that no request was made.
        assertNull(fragment.getSearchLoader().call);

        search.searchView.setText("hillside 2019");
        // "hillside 2019" gives exactly one wine.
        ServerRule.waitFor(() -> fragment.wineAdapter != null && fragment.wineAdapter.getItemCount() == 1);
        View first = row(fragment.wineList, 0);
        assertEquals("Hillside Cabernet Sauvignon 2019", name(first));

        search.searchView.setText("Hillside");
        // The wait also needs the second entry's price, so the price text below is read only once
        // it is set.
        ServerRule.waitFor(() -> fragment.wineAdapter.getItemCount() == 2 && fragment.wineAdapter.entries.get(1).price != null);
        assertEquals("Hillside Chardonnay 2020", name(row(fragment.wineList, 1)));
        // The price shows its currency code and the amount with two decimals.
        assertEquals("USD 24.50", ((TextView) row(fragment.wineList, 1).findViewById(R.id.search_result_price)).getText().toString());
        row(fragment.wineList, 0).performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(VintageDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The first row opens vintage 1000.
        assertEquals(1000L, next.getLongExtra("VINTAGE_ID", 0));

        // A text nothing matches shows the no-result page, quoting it.
        search.searchView.setText("retsina");
        ServerRule.waitFor(() -> fragment.noResultWrapper.getVisibility() == View.VISIBLE);
        // The no-match text quotes the typed words in double quotes.
        assertTrue(fragment.noMatchText.getText().toString().contains("\"retsina\""));
    }

    @Test
    public void theMainMenusSearchDoesTheChecklistStepAndSuggestsNamesItKnows() throws Exception {
        SearchWineActivity search = openFromMenu();
        SearchAllSoltatorFragment fragment = search.fragment;
        // Nothing found is no search done.
        search.searchView.setText("retsina");
        ServerRule.waitFor(() -> fragment.noResultWrapper.getVisibility() == View.VISIBLE);
        // A search with no results leaves the SEARCH_WINE step open; the next, with one result,
        // completes it.
        assertFalse(OnboardingFlags.isCompleted(OnboardingFlags.StepType.SEARCH_WINE));
        search.searchView.setText("hillside 2019");
        ServerRule.waitFor(() -> fragment.wineAdapter != null && fragment.wineAdapter.getItemCount() == 1);
        assertTrue(OnboardingFlags.isCompleted(OnboardingFlags.StepType.SEARCH_WINE));

        // A grape's start, typed in lower case, suggests it; the pick fills the field, which shows its card.
        search.searchView.setText("pinot n");
        // Counted straight after setText with no wait, so the suggestions are filled in without
        // waiting for a server answer.
        assertEquals(1, search.suggestionAdapter.getItemCount());
        TextView suggestion = (TextView) row(search.suggestions, 0);
        assertEquals("Pinot Noir", suggestion.getText().toString());
        suggestion.performClick();
        // After the pick the list changes to the grape card's adapter.
        ServerRule.waitFor(() -> fragment.wineList.getAdapter() instanceof DeepdiveResultsAdapter);
        assertEquals("Pinot Noir", search.searchView.getText().toString());
        assertEquals(View.GONE, search.suggestions.getVisibility());
    }

    @Test
    public void aGrapeNamedExactlyShowsItsCardOverItsWines() throws Exception {
        SearchWineActivity search = open();
        SearchAllSoltatorFragment fragment = search.fragment;
        search.searchView.setText("cabernet sauvignon");
        ServerRule.waitFor(() -> fragment.wineList.getAdapter() instanceof DeepdiveResultsAdapter);
        DeepdiveResultsAdapter adapter = (DeepdiveResultsAdapter) fragment.wineList.getAdapter();
        // The card's title is the grape's capitalised name, though it was typed in lower case.
        assertEquals("Cabernet Sauvignon", adapter.cardTitle());
        assertEquals(1, adapter.wines.size());
        assertEquals("Hillside Cabernet Sauvignon 2018", adapter.wines.get(0).getName());

        // Submitting opens the explorer filtered by the grape.
        fragment.onQueryTextSubmit("cabernet sauvignon");
        Intent explore = shadowOf(search).getNextStartedActivity();
        WineExplorerActivity explorer = Robolectric.buildActivity(WineExplorerActivity.class, explore).setup().get();
        ServerRule.waitFor(() -> explorer.adapter.getCount() > 0);
        assertEquals(1, explorer.adapter.getCount());
        // Explorer rows are strings that begin with the wine's name and a newline.
        assertTrue(explorer.adapter.getItem(0).startsWith("Hillside Cabernet Sauvignon 2018\n"));
    }

    @Test
    public void aGrapeTypedAfterTheScreenWasInTheBackgroundShowsItsCard() throws Exception {
        SearchWineActivity search = open();
        SearchAllSoltatorFragment fragment = search.fragment;
        AtomicBoolean answered = new AtomicBoolean();
        // A JobManagerCallbackAdapter on searchRequester.a sets the flag in onDone, so the test
        // can wait for a job to end while the screen is stopped.
        fragment.searchRequester.a.addCallback(new JobManagerCallbackAdapter() {
            @Override
            public void onDone(Job job) {
                answered.set(true);
            }
        });
        search.searchView.setText("cabernet sauvignon");
        // The app is in the background while the grape's wines come back, so the screen never hears of them.
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Pause then stop, in lifecycle order, before the answer comes back.
        instrumentation.callActivityOnPause(search);
        instrumentation.callActivityOnStop(search);
        ServerRule.waitFor(answered::get);
        // Restart, start and resume is the order Android uses to bring a stopped activity back.
        instrumentation.callActivityOnRestart(search);
        instrumentation.callActivityOnStart(search);
        instrumentation.callActivityOnResume(search);
        // A grape typed after coming back still has to show its card.
        search.searchView.setText("pinot noir");
        ServerRule.waitFor(() -> fragment.wineList.getAdapter() instanceof DeepdiveResultsAdapter);
        assertEquals("Pinot Noir", ((DeepdiveResultsAdapter) fragment.wineList.getAdapter()).cardTitle());
    }

    @Test
    public void aGrapeCardOpensItsPageAndTheExplorersFiltersPickGrapesInThePicker() throws Exception {
        SearchWineActivity search = open();
        SearchAllSoltatorFragment fragment = search.fragment;
        search.searchView.setText("pinot noir");
        ServerRule.waitFor(() -> fragment.wineList.getAdapter() instanceof DeepdiveResultsAdapter);
        row(fragment.wineList, 0).performClick();
        Intent page = shadowOf(search).getNextStartedActivity();
        assertEquals(com.soltator.marketsection.activities.GrapePageDetailActivity.class.getName(), page.getComponent().getClassName());
        // The grape card opens the grape's page for object_id 3.
        assertEquals(3L, page.getLongExtra("object_id", 0));

        fragment.onQueryTextSubmit("pinot noir");
        WineExplorerActivity explorer = Robolectric.buildActivity(WineExplorerActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        explorer.findViewById(R.id.filters).performClick();
        com.soltator.wineexplorer.activities.MoreFiltersActivity filters = Robolectric.buildActivity(
                com.soltator.wineexplorer.activities.MoreFiltersActivity.class, shadowOf(explorer).getNextStartedActivity()).setup().get();
        filters.findViewById(R.id.grapes).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(filters).getNextStartedActivityForResult();
        com.soltator.marketsection.activities.GrapeBrowserActivity grapes = Robolectric.buildActivity(
                com.soltator.marketsection.activities.GrapeBrowserActivity.class, picker.intent).setup().get();
        android.widget.ListView all = grapes.findViewById(R.id.all_grapes).findViewById(R.id.listView);
        // The explorer's grape comes picked; Pinot Noir off, Chardonnay on.
        assertEquals(java.util.Collections.singleton(3L), grapes.selectedIds);
        // Each click toggles its row's selection.
        for (int i = 0; i < all.getCount(); i++) {
            String grape = ((Grape) all.getItemAtPosition(i)).getName();
            if (grape.equals("Pinot Noir") || grape.equals("Chardonnay")) {
                shadowOf(all).performItemClick(i);
            }
        }
        // The picker's result is handed back to the filters screen by hand.
        shadowOf(filters).receiveResult(picker.intent, android.app.Activity.RESULT_OK, shadowOf(grapes).getResultIntent());
        filters.findViewById(R.id.find_wines).performClick();
        WineExplorerActivity found = Robolectric.buildActivity(WineExplorerActivity.class, shadowOf(filters).getNextStartedActivity()).setup().get();
        ServerRule.waitFor(() -> found.adapter.getCount() > 0);
        assertEquals(1, found.adapter.getCount());
        // Only the Chardonnay wine comes back.
        assertTrue(found.adapter.getItem(0).startsWith("Hillside Chardonnay 2020\n"));

        // The filters open with the explorer's grape. A price range, its maximum typed with stray spaces, a lone "." left in the
        // rating (no rating): only the Chardonnay priced within it (the Pinot Noir in it too is not one).
        found.findViewById(R.id.filters).performClick();
        com.soltator.wineexplorer.activities.MoreFiltersActivity byPrice = Robolectric.buildActivity(
                com.soltator.wineexplorer.activities.MoreFiltersActivity.class, shadowOf(found).getNextStartedActivity()).setup().get();
        byPrice.priceMin.setText("20");
        byPrice.priceMax.setText(" 40 ");
        byPrice.minRating.setText(".");
        byPrice.findViewById(R.id.find_wines).performClick();
        WineExplorerActivity inRange = Robolectric.buildActivity(WineExplorerActivity.class, shadowOf(byPrice).getNextStartedActivity()).setup().get();
        ServerRule.waitFor(() -> inRange.adapter.getCount() > 0);
        assertEquals(1, inRange.adapter.getCount());
        assertTrue(inRange.adapter.getItem(0).startsWith("Hillside Chardonnay 2020\n"));

        // Opened again, the filters show that range; the maximum emptied is no end.
        inRange.findViewById(R.id.filters).performClick();
        com.soltator.wineexplorer.activities.MoreFiltersActivity noMax = Robolectric.buildActivity(
                com.soltator.wineexplorer.activities.MoreFiltersActivity.class, shadowOf(inRange).getNextStartedActivity()).setup().get();
        // The stored range comes back written as floats, "20.0" and "40.0".
        assertEquals("20.0", noMax.priceMin.getText().toString());
        assertEquals("40.0", noMax.priceMax.getText().toString());
        noMax.priceMax.setText("");
        noMax.findViewById(R.id.find_wines).performClick();
        // The summary shows the minimum with two decimals and rating 0.0, since no rating was set.
        assertEquals("Price from 20.00, rated 0.0 or more", noMax.summary.getText().toString());
        Intent fromTwenty = shadowOf(noMax).getNextStartedActivity();
        // A delta of 0 makes this an exact float comparison.
        assertEquals(20f, fromTwenty.getFloatExtra("price_min", 0), 0);
        // An empty maximum leaves price_max out of the intent altogether.
        assertFalse(fromTwenty.hasExtra("price_max"));
        // grape_ids holds only id 5, carried on from the picker.
        assertEquals(java.util.Collections.singletonList(5L), fromTwenty.getSerializableExtra("grape_ids"));
    }

    @Test
    public void unreachableServerShowsTheOfflinePage() throws Exception {
        SearchWineActivity search = open();
        SearchAllSoltatorFragment fragment = search.fragment;
        // Stopping the shared server makes the next search request fail.
        rule.server.stop();
        search.searchView.setText("hillside");
        ServerRule.waitFor(() -> fragment.offlineScreen.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, fragment.wineList.getVisibility());
        // Some error text is shown; its wording is not checked.
        assertTrue(fragment.errorMessageText.getText().length() > 0);
    }
}
