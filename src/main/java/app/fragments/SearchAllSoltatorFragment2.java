/*
 * Drives a wine search screen: typed text becomes either a paged result list or a card for a
 * grape, wine style or country whose name it matches exactly. onQueryTextChange runs prefix
 * lookups in the local database; unless the text exactly names a grape, style or country with no
 * merchant set, it resets paging and calls loadNextPage. loadNextPage uses the shared
 * SearchResultLoader without a merchant, or a Retrofit explore call of 20 rows per page with one,
 * and both paths end in showResults. An exact match instead hands a SearchRequest to
 * searchRequester, and the answer returns as a VintageSelection or ClassHolder event on EventBus,
 * which is registered only between onStart and onStop. The host activity must implement
 * SearchHost, because every method reaches it through host for the merchant, view icons and empty
 * or results state.
 */
package app.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lapism.searchview.SearchView;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.CountryDao;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.GrapeDao;
import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.RegionDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.WineSearchHistory;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.databasemanager.vivinomodels.WineStyleDao;
import com.soltator.jsonModels.SignalInput;
import com.soltator.jsonModels.SignalType;
import com.soltator.restmanager.jsonModels.GrapeDeepdive;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.ExploreResult;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.views.PagingScrollHelper;
import com.soltator.workers.SendSignalWorker;

import adapters.DeepdiveResultsAdapter;
import adapters.EmptyStateAdapter;
import app.search.SearchResultsAdapter;
import analytics.Analytics;
import callbacks.VintageResultCallback;
import clicks.WineClickListener;
import database.DaoProvider;
import app.events.ClassHolder;
import app.events.VintageSelection;
import app.soltator.listeners.MultiListenerAdapter;
import app.navigation.FeatureFlags;
import app.navigation.OverrideKey;
import app.navigation.PriceHelper;
import navigation.SearchNavigator;
import app.navigation.VintageMapper;
import paging.PageLoader;
import requests.SearchRequest;
import results.SearchResult;
import search.SearchResultItem;
import search.SearchResultLoader;
import app.dispatch.ActionRunnable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.json.JSONObject;

import t4.m_2;

import soltator.web.app.R;

public class SearchAllSoltatorFragment2 extends Fragment implements PagingScrollHelper.Callbacks, PageLoader, SearchResultsAdapter.Listener {

    // Layout states passed to setLayoutState
    private static final int STATE_LIST = 1;
    private static final int STATE_NO_RESULT = 2;
    private static final int STATE_OFFLINE = 3;
    private static final int STATE_PROGRESS = 4;

    public RecyclerView wineList;
    public SearchHost host;
    public SearchResultsAdapter wineAdapter;
    public SoltatorGoRestInterface restApi;
    public RelativeLayout noResultWrapper;
    public TextView merchantEmptyText;
    public TextView noMatchText;
    /**
     * Latest text from onQueryTextChange; loadNextPage returns early when it is empty or blank,
     * and the merchant explore call sends it as the query.
     */
    public String queryText;
    /**
     * The four selected fields hold exact, case-insensitive name matches from onQueryTextChange
     * and are reset to null on every call, so a match never outlives the text that produced it.
     */
    public WineStyle selectedWineStyle;
    public Grape selectedGrape;
    public Country selectedCountry;
    public Region selectedRegion;
    public Merchant merchant;
    /**
     * Set to the same text as queryText in onQueryTextChange; the loader path searches with it,
     * SearchResultLoader.findVintage matches against it, and a non-empty first merchant page
     * stores it as search history.
     */
    public String searchQuery;
    public ProgressBar loadingProgress;
    /**
     * Receives each SearchRequest built in onQueryTextChange through its a method; lookupInFlight
     * limits this to one request until an answering event arrives or the fragment stops.
     */
    public m_2 searchRequester;
    /**
     * Non-null while a merchant explore request is pending. loadNextPage starts no new explore
     * call for a later page until this is cleared again by a callback. A first page replaces it.
     */
    public retrofit2.Call<ExploreResult> exploreCall = null;
    /**
     * Set after a suggestion request is sent and cleared by the VintageSelection or ClassHolder
     * event, or when the fragment stops, so typing starts at most one suggestion request at a time.
     */
    public boolean lookupInFlight;

    public ViewGroup offlineScreen;
    public TextView tryAgainText;
    public TextView errorMessageText;
    public RelativeLayout topLayout;
    /**
     * Read from the presentation_type preference in showResults, falling back to BASIC; it must be
     * a SearchResultsAdapter.PresentationType name, since valueOf throws IllegalArgumentException
     * for any other string.
     */
    public String presentationType;
    /**
     * When true, onQueryTextChange loads the list even if the text exactly names a grape, style or
     * country; loadNextPage clears it once it passes the blank-text and repeated-page checks.
     */
    public boolean forceReload;
    /**
     * showResults reads presentation_type from here, and onCreateView writes FULL to it when the
     * price view flag is set.
     */
    public SharedPreferences preferences;
    /**
     * Built in onCreateView with a page size of 10 and attached to wineList as its scroll
     * listener; showResults reports how many rows each page added, and a new query resets it.
     */
    public PagingScrollHelper pagingHelper;
    /**
     * Page last requested by loadNextPage; a second request for the same non-zero page is ignored,
     * and showResults scrolls back to the top only while this is 0.
     */
    public long currentPage;
    /**
     * Cleared when the loader delivers page 0.
     */
    public boolean resultsStale = false;
    /**
     * Builds the SearchResultLoader lazily under the fragment lock, so all callers share one
     * instance and its listener. On results the listener wraps each entry in a SearchResultItem
     * with its own WineClickListener, shows the list, switches the host state, then asks
     * PriceHelper for prices of the matching vintages.
     */
    public final synchronized SearchResultLoader getSearchLoader() {
        if (searchLoader == null) {
            searchLoader = new SearchResultLoader(new SearchResultLoader.Listener() {
                @Override
                public void onResults(List<SearchResultLoader.Entry> items, String searchText, long page) {
                    SearchAllSoltatorFragment2 fragment = SearchAllSoltatorFragment2.this;
                    // Read before taking the lock, so every row built below carries the query that
                    // was current when the results arrived.
                    String query = fragment.searchQuery;
                    synchronized (fragment) {
                        ArrayList<SearchResult> list = new ArrayList<>();

                        for (SearchResultLoader.Entry entry : items) {
                            WineClickListener clickListener = new WineClickListener(fragment);
                            list.add(new SearchResultItem(entry, query, clickListener));
                        }
                        // showResults is itself synchronized on the fragment, so this call
                        // re-enters the lock it already holds instead of blocking.
                        fragment.showResults(list);
                    }

                    // Decided from the raw entry count after showResults ran, so an empty page
                    // still switches the host to its empty state.
                    if (items.size() > 0) {
                        fragment.host.showResultsState();
                    } else {
                        fragment.host.showEmptyState();
                    }
                    // Only entries whose vintages include one matching searchQuery add an id, so
                    // this list can be shorter than items; VintageResultCallback receives the page
                    // and the full entry list alongside it.
                    List<Long> wineVintageIds = new ArrayList<>();
                    for (SearchResultLoader.Entry entry : items) {
                        Vintage vintage = SearchResultLoader.findVintage(fragment.searchQuery, entry.wine.vintages);
                        if (vintage != null) wineVintageIds.add(vintage.getId());
                    }

                    PriceHelper.loadPrices(wineVintageIds, new VintageResultCallback(fragment, page, items));

                    // Only the first page clears resultsStale, so later pages leave the flag as it
                    // was.
                    if (page == 0) {
                        fragment.resultsStale = false;
                    }
                    if (fragment.loadingProgress != null) fragment.loadingProgress.setVisibility(View.GONE);
                }

                @Override
                public void onError(Throwable error) {
                    // Loader failures go through the same static handler as failed merchant
                    // explore calls.
                    SearchAllSoltatorFragment2.showError(SearchAllSoltatorFragment2.this, error);
                }

                @Override
                public boolean isFinishing() {
                    // Reports true when the fragment has no activity or the activity is finishing.
                    return (getActivity() == null || getActivity().isFinishing());
                }
            });


        }

        return searchLoader;

    }

    /**
     * Shows the no-result panel for a merchant: the merchant name in merchantEmptyText and the
     * query in grey below a fixed message. It calls merchant.getName, so a merchant must be set.
     * The query is HTML-escaped before Html.fromHtml, so typing "Rosé & co" becomes "Rosé &amp;
     * co" in the markup and still displays as typed.
     */
    public final void showMerchantEmpty() {
        host.showEmptyState();
        setLayoutState(topLayout, STATE_NO_RESULT);
        if(loadingProgress != null) {
            loadingProgress.setVisibility(View.GONE);
        }
        if(wineList != null) {
            wineList.setVisibility(View.GONE);
        }
        if(noResultWrapper != null) {
            noResultWrapper.setVisibility(View.VISIBLE);
        }

        merchantEmptyText.setText(merchant.getName());
        String text =  "<font color=#a8a5a3>" + this.getResources().getString(R.string.we_did_not_find_any_wines_matching) +"<br>"
                +"\"" + (queryText != null ? TextUtils.htmlEncode(queryText) : null) + "\"</font>";
        if(noMatchText != null) noMatchText.setText(Html.fromHtml(text));

        lastQuery = queryText;
    }

    public String lastQuery = "";
    public SearchResultLoader searchLoader;

    /**
     * Non-empty rows with a list view are shown, reusing the attached adapter when possible. An
     * empty later page only posts a runnable, which keeps the rows already shown. An empty first
     * page shows the merchant or generic no-result panel. In every case the paging helper is told
     * how many rows were added, 0 for a null list.
     */
    public final synchronized void showResults(List<SearchResult> items) {
        if (items != null && items.size() > 0 && wineList != null) {
            host.showResultsState();
            // Re-read from preferences on every call, so a change of presentation type takes
            // effect with the next page of results.
            presentationType = this.preferences.getString("presentation_type", null);

            if (presentationType == null)
                presentationType = "BASIC";

            // Result counts are logged to the host only without a merchant.
            if (merchant == null)
                host.logSearchResults("Soltator", items.size(), queryText != null? queryText.length() : 0);

            setLayoutState(topLayout, STATE_LIST);

            String searchText = queryText;
            // Reused only when the list still has a SearchResultsAdapter attached;
            // showDeepdiveResults and the blank-text path in onQueryTextChange attach other
            // adapters, so the next results build a fresh one.
            if (wineAdapter != null && wineList.getAdapter() instanceof SearchResultsAdapter) {
                SearchResultsAdapter adapter = wineAdapter;
                // The query is updated under the adapter's own lock, the same object the adapter
                // code can synchronize on.
                synchronized (adapter) {
                    adapter.query = searchText;
                }

                // The new rows go to the adapter through a runnable posted to the list, so they
                // are applied on the UI thread after the current message finishes.
                wineList.post(new ActionRunnable(this, items, 8));

                // Page 0 is a new query, so the list scrolls back to the top; later pages keep the
                // scroll position.
                if (currentPage == 0) {
                    wineList.smoothScrollToPosition(0);
                }

            } else {
                // The boolean argument tells the adapter whether a merchant is set, and the
                // merchant id follows when there is one.
                wineAdapter = new SearchResultsAdapter(
                        (AppCompatActivity) getActivity(),
                        items,
                        searchText,
                        SearchResultsAdapter.PresentationType.valueOf(presentationType), merchant != null, this);
                if (this.merchant != null)
                    wineAdapter.setMerchantId(this.merchant.getId());

                wineList.setAdapter(wineAdapter);
            }

            trackSuggestionShow(Analytics.AnalyticsEvent.SEARCH_SUGGESTION_SHOW, selectedGrape, selectedWineStyle, selectedRegion);

            // Ordinal 1 selects the list icon, 2 the full icon and any other value the default
            // icon, so reordering PresentationType changes which icon lights up.
            int ordinal = SearchResultsAdapter.PresentationType.valueOf(presentationType).ordinal();
            ImageView selectedIcon = ordinal != 1
                    ? (ordinal != 2 ? host.getDefaultViewIcon() : host.getFullViewIcon())
                    : host.getListViewIcon();

            host.setViewIconSelected(selectedIcon, false);

            if (this.wineList != null)
                this.wineList.setVisibility(View.VISIBLE);

            if (noResultWrapper != null)
                noResultWrapper.setVisibility(View.GONE);
            if (loadingProgress != null)
                loadingProgress.setVisibility(View.GONE);

        } else if (currentPage > 0) {
            // An empty later page leaves the rows already on screen and only posts a runnable to
            // the list.
            wineList.post(new androidx.activity.d_2(this, 16));
        } else if (merchant != null) {
            showMerchantEmpty();
        } else {
            // Logs a zero count with the query length rather than the query text.
            host.logSearchResults("Soltator", 0, queryText != null? queryText.length() : 0);
            setLayoutState(topLayout, STATE_NO_RESULT);

            if (merchant != null) wineAdapter.setMerchantId(merchant.getId());

            if(loadingProgress != null) {
                loadingProgress.setVisibility(View.GONE);
            }
            if(wineList != null) {
                wineList.setVisibility(View.GONE);
            }
            if(noResultWrapper != null) {
                noResultWrapper.setVisibility(View.VISIBLE);
            }

            String text = "<font color=#a8a5a3>" + this.getResources().getString(R.string.we_did_not_find_any_wines_matching) +"<br>"
                    +"\"" + (queryText != null ? TextUtils.htmlEncode(queryText) : null) + "\"</font>";
            if(noMatchText != null) noMatchText.setText(Html.fromHtml(text));
        }

        // Counted only without a merchant; the event carries the current presentation type and
        // searchQuery.
        if(merchant == null) {
            trackResultCount(items.size());
        }

        // The paging helper uses this count to judge whether another page can follow.
        pagingHelper.setAdded(items != null ? items.size() : 0);
    }

    /**
     * Each state from 1 to 4 makes exactly one of the four child views of rlTop visible and hides
     * the other three; any other value hides all four. Nothing happens while rlTop is null, as it
     * is before onCreateView.
     */
    public final void setLayoutState(RelativeLayout rlTop, int state) {
        if (null != rlTop) {
            rlTop.findViewById(R.id.listviewWineListActivity).setVisibility(state == STATE_LIST ? View.VISIBLE : View.GONE);
            rlTop.findViewById(R.id.no_result_wrapper).setVisibility(state == STATE_NO_RESULT ? View.VISIBLE : View.GONE);
            rlTop.findViewById(R.id.rlOfflineScreen).setVisibility(state == STATE_OFFLINE ? View.VISIBLE : View.GONE);
            rlTop.findViewById(R.id.progress).setVisibility(state == STATE_PROGRESS ? View.VISIBLE : View.GONE);
        }

    }


    /**
     * Replaces the list adapter with a DeepdiveResultsAdapter for the picked grape, style or
     * country plus the current merchant, then sends a lookup signal and tracks the suggestion.
     * deepdive is null when the caller had nothing to fetch.
     */
    public final void showDeepdiveResults(final List<Vintage> wines, final Grape grape, final WineStyle wineStyle, final Country country, final GrapeDeepdive deepdive) {

        if(offlineScreen != null) offlineScreen.setVisibility(View.GONE);

        setLayoutState(topLayout, STATE_LIST);

        wineList.setAdapter(new DeepdiveResultsAdapter((AppCompatActivity) getActivity(),
                getActivity().getSupportFragmentManager(),
                wines,
                grape,
                wineStyle,
                country,
                merchant,
                deepdive));

        // A grape takes precedence over a style; a country alone sends no signal.
        if (grape != null)
            SendSignalWorker.send(new SignalInput(SignalType.Name.UWP_GRAPE_LOOKUP, grape.getId()));
        else if (wineStyle != null)
            SendSignalWorker.send(new SignalInput(SignalType.Name.UWP_STYLE_LOOKUP, wineStyle.getId()));

        // The region comes from the selectedRegion field, not from an argument, so it reflects the
        // last typed text.
        trackSuggestionShow(Analytics.AnalyticsEvent.SEARCH_SUGGESTION_SHOW, grape, wineStyle, selectedRegion);

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Lets the host finish its own setup once the fragment's activity exists.
        this.host.onViewReady();
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);

        // The host must implement SearchHost; a failed cast is only logged, and every other method
        // reaches the host through this field.
        try {
            this.host = (SearchHost) activity;
        } catch (Exception e) {
            Log.e("SearchAllSoltatorFragment", "Exception", e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.merchant_change_winerecyclerview, container, false);

        // Read before the views are wired, because the merchant decides which empty-state texts
        // stay visible below.
        this.merchant = this.host.getMerchant();

        this.wineList = view.findViewById(R.id.listviewWineListActivity);
        TextView noWineFoundText = view.findViewById(R.id.no_wine_found_TextView);
        merchantEmptyText = view.findViewById(R.id.no_wine_found_merchant_TextView);
        noMatchText = view.findViewById(R.id.no_wine_match_TextView);
        loadingProgress = view.findViewById(R.id.list_loadingProgress);
        offlineScreen = (ViewGroup)view.findViewById(R.id.rlOfflineScreen);
        errorMessageText = offlineScreen.findViewById(R.id.txtErrorMessage);
        tryAgainText = offlineScreen.findViewById(R.id.txtTryAgain);
        TextView tryNewSearch = view.findViewById(R.id.try_new_serach_TextView);
        TextView searchAllSoltator = view.findViewById(R.id.search_all_of_soltator_TextView);
        noResultWrapper = view.findViewById(R.id.no_result_wrapper);
        topLayout = view.findViewById(R.id.rl_top);

        // The loader path requests pages of 10, while the merchant explore call in loadNextPage
        // uses its own fixed size of 20.
        pagingHelper = new PagingScrollHelper(this, null);
        pagingHelper.setPageSize(10);
        wineList.addOnScrollListener(pagingHelper);

        offlineScreen.setVisibility(View.GONE);
        // Without a merchant, the merchant-specific empty text and the link to search everywhere
        // are hidden.
        if (this.merchant == null) {
            noWineFoundText.setText(R.string.no_wines_found);
            merchantEmptyText.setVisibility(View.GONE);
            searchAllSoltator.setVisibility(View.GONE);
        }
        view.findViewById(R.id.btnRetry).setOnClickListener(new com.stripe.android.paymentsheet.ui.b_2(this, 17));
        topLayout.setBackgroundColor(ContextCompat.getColor(getActivity(),android.R.color.transparent));
        searchAllSoltator.setOnClickListener(new com.stripe.android.paymentsheet.f_2(this, 21));

        tryNewSearch.setOnClickListener(new app.listeners.DispatchingClickListener(this, 23));

        // When the price view flag is set, FULL is saved to preferences so that showResults, which
        // reads the preference, picks the full presentation.
        String defaultView = FeatureFlags.getInstance().getString(OverrideKey.default_price_view);

        if (defaultView != null && "price_view".equalsIgnoreCase(defaultView)) {
            presentationType = "FULL";
            preferences.edit().putString("presentation_type", presentationType).apply();
        }

        return view;
    }



    @Override
    public void onDestroy() {
        // Cancels loader work and any pending explore call so neither reports back after the
        // fragment is gone; the explore callbacks also check the activity.
        getSearchLoader().cancel();

        if (exploreCall != null) {
            exploreCall.cancel();
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VintageSelection event) {
        // Every registered subscriber receives the event, so only events whose targetClass is
        // exactly this class are handled.
        if(event.targetClass != this.getClass()) {
            return;
        }
        // Fields are used under these names: vintageIds holds grape ids, wineIds wine style ids
        // and names country codes.
        List<Vintage> wines = event.vintages;
        List<Long> wineStyleIds = event.wineIds;
        List<String> countryCodes = event.names;
        List<Long> grapeIds = event.vintageIds;

        Grape grape = null;
        WineStyle wineStyle = null;
        Country country = null;

        // Look up the picked grape, style or country
        if (!grapeIds.isEmpty()) {
            // Only the first id of each list is used. A grape id wins; a style is looked up only
            // when no grape is selected, and a country only when neither a grape nor a style is
            // selected. unique returns null when no row matches.
            QueryBuilder<Grape> builder = DaoProvider.getGrapeDao().queryBuilder();
            WhereCondition condition = GrapeDao.Properties.Id.eq(grapeIds.get(0));
            builder.where(condition, new WhereCondition[0]);
            grape = builder.unique();
        } else if (selectedGrape == null && !wineStyleIds.isEmpty()) {
            QueryBuilder<WineStyle> builder = DaoProvider.getWineStyleDao().queryBuilder();
            WhereCondition condition = WineStyleDao.Properties.Id.eq(wineStyleIds.get(0));
            builder.where(condition, new WhereCondition[0]);
            wineStyle = builder.unique();
        } else if (selectedGrape == null && selectedWineStyle == null && !countryCodes.isEmpty()) {
            QueryBuilder<Country> builder = DaoProvider.getCountryDao().queryBuilder();
            WhereCondition condition = CountryDao.Properties.Code.eq(countryCodes.get(0));
            builder.where(condition, new WhereCondition[0]);
            country = builder.unique();
        }

        // Cleared before any branching so the next exact match typed can send a new request.
        this.lookupInFlight = false;

        if (merchant == null) {
            // The card type comes from the selected fields, not the rows looked up above.
            Analytics.getInstance().track(Analytics.AnalyticsEvent.SEARCH_CARD_SHOW, "Type", selectedGrape != null ? "Grape" : (selectedWineStyle != null ? "Regional Style" : "Country"));
        }

        // A grape fetches its deepdive and a country without a largest region fetches its country
        // data; anything else shows the card at once with no deepdive.
        if (wines != null) {
            if (grape != null) {
                this.restApi
                        .getGrape(grape.getId())
                        .enqueue(new GrapeDeepdiveCallback(this, wines, grape, wineStyle, country));

            } else if (country != null && country.getLargestRegion() == null) {
                this.restApi
                        .getCountry(country.getCode())
                        .enqueue(new CountryCallback(this, wines, grape, wineStyle, country));

            } else {
                showDeepdiveResults(wines, grape, wineStyle, country, null);
            }

        } else {
            // reset suggestion and show typed search results
            selectedWineStyle = null;
            selectedGrape = null;
            selectedCountry = null;
            // Makes the nested onQueryTextChange call load the list even though the text still
            // names a grape, style or country exactly, instead of sending another request.
            forceReload = true;
            onQueryTextChange(queryText);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ClassHolder event) {
        // Matched by exact class equality, like the VintageSelection handler.
        if (this.getClass().equals(event.type)) {
            this.lookupInFlight = false;
            // showMerchantEmpty reads the merchant's name, so this path relies on a merchant being
            // set.
            showMerchantEmpty();
        }
    }

    @Override
    public void onQueryTextChange(String newText) {
        // newText must be non-null, since trim is called on it below.
        this.queryText = newText;
        if(noResultWrapper != null) noResultWrapper.setVisibility(View.GONE);
        if(wineList != null) wineList.setVisibility(View.VISIBLE);

        // Reset first so that text with no exact match leaves every selection null.
        selectedWineStyle = null;
        selectedGrape = null;
        selectedCountry = null;
        selectedRegion = null;
        searchQuery = newText;

        // Blank text skips all database lookups, so every selection stays null.
        if (!TextUtils.isEmpty(newText.trim())) {

            // Matches names that start with the text; SQLite LIKE ignores case for ASCII letters,
            // so typing "mer" finds a style named "Merlot" without selecting it.
            QueryBuilder<WineStyle> styleQueryBuilder = DaoProvider.getWineStyleDao().queryBuilder();
            styleQueryBuilder.whereOr(WineStyleDao.Properties.Name.like(newText + "%"),
                    WineStyleDao.Properties.Varietal_name.like(newText + "%"));

            List<WineStyle> wineStyles = styleQueryBuilder.list();

            // when more than one style is returned from the database, an exact match wins
            for (WineStyle ws : wineStyles) {
                // The loop has no break, so when several rows match exactly, the last one in list
                // order is kept.
                if (ws.getName().equalsIgnoreCase(newText) || ws.getVarietal_name().equalsIgnoreCase(newText)){
                    selectedWineStyle = ws;
                }
            }

            QueryBuilder<Grape> qb = DaoProvider.getGrapeDao().queryBuilder();
            WhereCondition grapeCondition = GrapeDao.Properties.Name.like(newText + "%");
            qb.where(grapeCondition, new WhereCondition[0]);

            List<Grape> grapes = qb.list();

            for (Grape gr : grapes) {
                if (gr.getName().equalsIgnoreCase(newText)) {
                    selectedGrape = gr;
                }
            }

            QueryBuilder<Country> qbC = DaoProvider.getCountryDao().queryBuilder();
            WhereCondition countryCondition = CountryDao.Properties.Name.like(newText + "%");
            qbC.where(countryCondition, new WhereCondition[0]);

            List<Country> countries = qbC.list();

            for (Country c : countries) {
                if (c.getName().equalsIgnoreCase(newText)) {
                    selectedCountry = c;
                }
            }

            QueryBuilder<Region> qbR = DaoProvider.getRegionDao().queryBuilder();
            WhereCondition regionCondition = RegionDao.Properties.Name.like(newText + "%");
            qbR.where(regionCondition, new WhereCondition[0]);
            List<Region> regions = qbR.list();

            for (Region c : regions) {
                // Regions are null-checked, unlike the other lists.
                if (c != null && c.getName().equalsIgnoreCase(newText)) {
                    selectedRegion = c;
                }
            }

        }
        // Loads page 0 when the text is non-blank and either a merchant is set or nothing matched
        // exactly, or when forceReload is set. Without a merchant, "merl" loads the list, "merlot"
        // naming a grape takes the last branch and "  " shows the empty-state adapter. A region
        // match alone never blocks the load.
        if ((!TextUtils.isEmpty(newText.trim()) && (merchant != null || (selectedWineStyle == null && selectedGrape == null && selectedCountry  == null)))  || forceReload) {
            this.currentPage = 0;
            // The paging helper is reset before the first page so it starts counting rows afresh.
            pagingHelper.reset();
            this.loadNextPage(0);
        } else if (selectedGrape == null && selectedWineStyle == null && selectedCountry == null) {
            // Blank text with no selection shows the empty-state adapter in place of results.
            wineList.setAdapter(new EmptyStateAdapter(new MultiListenerAdapter(this, 11)));
        } else {
            // An exact match hides the list and shows the progress state until an answering event
            // arrives.
            host.showEmptyState();
            if (wineList != null) wineList.setVisibility(View.GONE);
            if (offlineScreen != null) {
                offlineScreen.setVisibility(View.GONE);
            }
            setLayoutState(topLayout, STATE_PROGRESS);
            if (loadingProgress != null) {
                loadingProgress.setVisibility(View.VISIBLE);
            }
            // Only one request is sent until lookupInFlight is cleared by an event or by onStop;
            // typing more of the same match changes no request.
            if (!lookupInFlight) {
                m_2 handler = this.searchRequester;

                if (merchant != null) {

                    // Builds a merchant-scoped request for page 0 with a limit of 5, sort type 1,
                    // onSale false and fullSize false, carrying one grape, style or country in
                    // that order of precedence.
                    SearchRequest searchRequest = new SearchRequest(null, null , null, this.merchant.getId(), this.getClass());

                    if (selectedGrape != null) {
                        List<Long> grapes = Collections.singletonList(selectedGrape.getId().longValue());
                        searchRequest.grapeIds.clear();
                        searchRequest.grapeIds.addAll(grapes);
                    } else if (selectedWineStyle != null) {
                        List<Long> wineStyles = Collections.singletonList(selectedWineStyle.getId().longValue());
                        searchRequest.wineStyleIds.clear();
                        searchRequest.wineStyleIds.addAll(wineStyles);
                    } else if (selectedCountry != null) {
                        String code = selectedCountry.getCode();
                        searchRequest.countryCodes.clear();
                        searchRequest.countryCodes.add(code);
                    }

                    int page = 0;
                    int limit = 5;
                    int sortType = 1;
                    boolean onSale = false;
                    boolean isFullSize = false;

                    searchRequest.page = page;
                    searchRequest.limit = limit;
                    searchRequest.sortType = sortType;
                    searchRequest.onSale = onSale;
                    searchRequest.fullSize = isFullSize;
                    handler.a(searchRequest);
                } else {

                    // Only the highest-priority selection is passed and the others are null: for
                    // text that names both a grape and a style, only the grape is sent.
                    handler.a(new SearchRequest(selectedGrape, selectedGrape != null ? null :selectedWineStyle, selectedWineStyle != null || selectedGrape != null ? null : selectedCountry, this.getClass()));
                }

                // Set after the request is handed over, closing the gate until an answering event
                // or onStop clears it.
                this.lookupInFlight = true;
            }
        }

    }

    @Override
    public void onQueryTextSubmit(String query) {

        Context context = getContext();
        SearchNavigator navigator = new SearchNavigator(context);
        // Without a merchant results are limited to a minimum rating of 3.0; with one they are
        // limited to the merchant's id instead.
        navigator.minRating = merchant != null ? null : Float.valueOf(3.0F);
        navigator.merchantId = merchant != null ? Long.valueOf(merchant.getId()) : null;
        // Opens the navigator for a grape, then a style, then a region, then a country; submitted
        // text that names none of them exactly opens nothing.
        if(selectedGrape != null) {
            navigator.grapeIds = new ArrayList<>(Collections.singletonList(selectedGrape.getId()));
            navigator.open();
        } else if(selectedWineStyle != null) {
            navigator.wineStyleIds = new ArrayList<>(Collections.singletonList(selectedWineStyle.getId()));
            navigator.open();
        }
        else if(selectedRegion != null) {
            navigator.regionIds = new ArrayList<>(Collections.singletonList(selectedRegion.getId()));
            navigator.open();
        }else if (selectedCountry != null) {
            navigator.countryCodes = new ArrayList<>(Collections.singletonList(selectedCountry.getCode()));
            navigator.open();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The paging helper's state is saved with the fragment's state.
        pagingHelper.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events are received only while started; the handlers update views, so they need the
        // fragment on screen.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        // After unregistering, no answering event can arrive to clear the flag, so it is cleared
        // here; otherwise it would stay true and the next exact match would send no request.
        this.lookupInFlight = false;
        super.onStop();
    }

    @Override
    public void loadNextPage(long page) {
        // Blank text loads nothing and resets paging, so scrolling an empty list cannot request
        // page 1.
        if (TextUtils.isEmpty(queryText) || TextUtils.isEmpty(queryText.trim())) {
            this.currentPage = 0;
            pagingHelper.reset();
            return;
        } else if ((page != 0) && (this.currentPage == page)) {
            return;
        }
        // A later page posts a runnable to the list before its request starts.
        if (page != 0 && wineAdapter != null) {
            wineList.post(new androidx.core.widget.d_2(this, 13));
        }

        // Recorded before the check below, so an attempt made while y0_2.H() returns false still
        // counts as the current page.
        currentPage = page;
        if (this.merchant != null) {
            this.forceReload = false;

            // When y0_2.H() returns false, the offline panel shows the no-internet strings and no
            // request is made.
            if (!com.google.android.play.core.assetpacks.y0_2.H()) {
                this.setLayoutState(topLayout, STATE_OFFLINE);
                if (offlineScreen != null) {
                    offlineScreen.setVisibility(View.VISIBLE);
                    errorMessageText.setText(this.getResources().getString(R.string.no_internet_connection));
                    tryAgainText.setText(this.getResources().getString(R.string.try_again_when_you_are_online));
                }

            } else {
                if (offlineScreen != null) {
                    offlineScreen.setVisibility(View.GONE);
                }

                // Only the first page swaps the list for the progress view; later pages load below
                // rows already shown.
                if (page == 0) {
                    if (loadingProgress != null)
                        loadingProgress.setVisibility(View.VISIBLE);
                    this.setLayoutState(topLayout, STATE_PROGRESS);
                }

                retrofit2.Callback<ExploreResult> observer = new retrofit2.Callback<ExploreResult>() {

                    @Override
                    public void onResponse(retrofit2.Call<ExploreResult> call, retrofit2.Response<ExploreResult> response) {
                        // Results are dropped once the activity is gone or finishing, because the
                        // handling below touches views and resources.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        // Only the call stored in exploreCall is handled; a call replaced by a
                        // newer page-0 request, which Retrofit reports through onFailure once
                        // cancelled, is dropped here.
                        if (call != exploreCall) {
                            return;
                        }
                        exploreCall = null;
                        if (loadingProgress != null)
                            loadingProgress.setVisibility(View.GONE);

                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                // merchant is non-null on this path, so the parse always receives
                                // false here.
                                PriceHelper.Result priceResult = PriceHelper.parseExploreResult(response.body(), merchant == null);

                                List<Vintage> wines = VintageMapper.toVintages(priceResult.matches);
                                // Only a non-empty first page stores the query in search history;
                                // insertOrReplace avoids adding a second row for the same key.
                                if (page == 0) {
                                    if (!wines.isEmpty()) {
                                        WineSearchHistory searchHistory = new WineSearchHistory();
                                        searchHistory.setText(searchQuery);
                                        DaoProvider.getWineSearchHistoryDao().insertOrReplace(searchHistory);
                                    }
                                }

                                exploreCall = null;
                                q.d_2<PriceAvailabilityResponse.Price> prices = priceResult.prices;
                                synchronized (SearchAllSoltatorFragment2.this) {
                                    // Shown under the fragment lock, the same lock the loader
                                    // listener holds when it calls showResults.
                                    showResults(SearchResultLoader.toResults(wines, prices));
                                }
                            }
                        } else if (response.errorBody() != null) {
                            // An error body such as {"error":{"message":"Not found"}} toasts "Not
                            // found"; a body that does not parse toasts the exception message
                            // instead.
                            exploreCall = null;
                            try {
                                JSONObject jObjError = new JSONObject(response.errorBody().string());
                                Toast.makeText(SearchAllSoltatorFragment2.this.getActivity(), jObjError.getJSONObject("error").getString("message"), Toast.LENGTH_LONG).show();
                            } catch (Exception e) {
                                Toast.makeText(SearchAllSoltatorFragment2.this.getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }

                    }

                    @Override
                    public void onFailure(retrofit2.Call<ExploreResult> call, Throwable error) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        if (call != exploreCall) {
                            return;
                        }
                        SearchAllSoltatorFragment2.showError(SearchAllSoltatorFragment2.this, error);
                        exploreCall = null;
                    }
                };
                // While an explore call is pending, a later page is not requested. A first page
                // replaces the pending call.
                if (this.exploreCall != null && page == 0) {
                    this.exploreCall.cancel();
                    this.exploreCall = null;
                }
                if (this.exploreCall == null) {
                    // Rows are offset by page times 20 with a limit of 20, so page 3 asks for rows
                    // 60 to 79; the merchant id, the device country code and queryText are passed.
                    this.exploreCall =
                            this.restApi.explore((int) (page * 20), 20, null, null, null, null, null, null,
                                    Collections.singletonList(Long.valueOf(this.merchant.getId())), null, null, null, null, null, null,
                                    null, null, null, null, null, null, null, null, null, null, null, null,
                                    CoreApplication.getCountryCode(), null, null, null, null, null, queryText, null, null, false, null, null,
                                    null, false, null);
                    // Runs asynchronously; the observer above clears exploreCall when a response
                    // or failure arrives for this call.
                    this.exploreCall.enqueue(observer);
                }
            }
        } else {
            this.forceReload = false;
            if (!com.google.android.play.core.assetpacks.y0_2.H()) {

                this.setLayoutState(topLayout, STATE_OFFLINE);

                if (offlineScreen != null) {
                    offlineScreen.setVisibility(View.VISIBLE);
                    errorMessageText.setText(this.getResources().getString(R.string.no_internet_connection));
                    tryAgainText.setText(this.getResources().getString(R.string.try_again_when_you_are_online));
                }
            } else {

                if (offlineScreen != null) {
                    offlineScreen.setVisibility(View.GONE);
                }

                // The progress state appears only for page 0 and only when load returns true;
                // otherwise the current layout stays.
                if (getSearchLoader().load(page, pagingHelper.getPageSize(), searchQuery) && page == 0) {
                    if (loadingProgress != null)
                        loadingProgress.setVisibility(View.VISIBLE);
                    this.setLayoutState(topLayout, STATE_PROGRESS);
                }
            }
        }
    }

    /**
     * Static so the loader listener and the explore callback share it. It passes the message and
     * the throwable to ba.f_2, hides the spinner and shows the offline panel. The texts depend on
     * y0_2.H(): true gives the connectivity title and description, false the no-internet strings.
     */
    public static void showError(SearchAllSoltatorFragment2 fragment, Throwable throwable) {
        ba.f_2 crashReporter = ba.f_2.a();
        String message = throwable.getMessage();
        crashReporter.a.c("error", message);
        ba.f_2.a().c(throwable);
        if(fragment.loadingProgress != null) {
            fragment.loadingProgress.setVisibility(View.GONE);
        }
        fragment.setLayoutState(fragment.topLayout, STATE_OFFLINE);
        // The error is recorded even when the fragment has no offline view yet.
        if(fragment.offlineScreen == null) return;
        fragment.offlineScreen.setVisibility(View.VISIBLE);
        if (com.google.android.play.core.assetpacks.y0_2.H()) {
            fragment.errorMessageText.setText(fragment.getResources().getString(R.string.networkconnectivity_title));
            fragment.tryAgainText.setText(fragment.getResources().getString(R.string.networkconnectivity_desc));
        } else {
            fragment.errorMessageText.setText(fragment.getResources().getString(R.string.no_internet_connection));
            fragment.tryAgainText.setText(fragment.getResources().getString(R.string.try_again_when_you_are_online));
        }
    }

    public final void trackSuggestionShow(Analytics.AnalyticsEvent eventName, Grape grape, WineStyle wineStyle, Region region) {
        // Precedence is grape, then style, then region; with all three null the type is reported
        // as wine_country.
        String suggestedType = grape != null ? "grape" : (wineStyle != null ? "wine_style" : (region != null ? "region" : "wine_country"));
        Analytics.getInstance().track(eventName, "suggestion_type", suggestedType);
    }

    public final void trackResultCount(int number) {
        // Reports the count with the current presentation type and searchQuery, so the type
        // reflects the last showResults call.
        Analytics.getInstance().track(Analytics.AnalyticsEvent.SEARCH_BUTTON_SEARCH, "Number of results", number, "Current view", presentationType, "Search query", searchQuery);
    }

    public interface SearchHost {
        void showResultsState();
        ImageView getListViewIcon();

        void setViewIconSelected(ImageView icon, boolean isSelected);

        SearchView getSearchView();

        View getRootView();

        ImageView getFullViewIcon();

        void onViewReady();

        void showEmptyState();

        ImageView getDefaultViewIcon();

        void logEvent(String event, String eventDescription);

        /**
         * Callers pass a fixed source label as the first argument, then the result count and the
         * length of the query text, not the text itself.
         */
        void logSearchResults(String query, Integer resultCount, Integer length);

        Merchant getMerchant();

        /** The view shown while a picked wine is fetched, or null. */
        View getLoadingView();
    }

}
