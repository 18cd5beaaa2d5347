/*
 * Shows a searchable list of countries and their regions read from a local SQLite database. At
 * start, buildRegionItems fills the adapter with one top-level row per country that has regions,
 * carrying its region count. Each change to the search text either restores that country list
 * through a DiffUtil diff (empty text) or runs a prefix query that yields each matching country
 * row followed by its matching region rows. An adapter data observer swaps the list for a
 * no-results message when the adapter becomes empty. Style picks reported by the adapter open one
 * of two detail screens after a short delay.
 */
package app.ui.listeners;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.CountryDao;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.RegionDao;
import com.soltator.databasemanager.vivinomodels.TypeOf;
import com.soltator.marketsection.R;
import com.soltator.marketsection.activities.StyleDetailActivity;
import com.soltator.marketsection.activities.StylePageDetailActivity;
import com.soltator.search.SoltatorSearchView2;
import com.soltator.views.AnimationUtils;
import com.soltator.views.ViewUtils;

import app.merchandising.RegionListAdapter;
import app.merchandising.StyleSearchAdapter;
import app.tasks2.DispatchTask;
import analytics.Analytics;
import database.DaoProvider;
import repository.WineStyleRepository;
import rows.RegionRow;
import decorations.DividerDecoration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements StyleClickListener so the adapter can report selections back through onStyleSelected.
 */
public class StyleBrowserActivity2 extends BaseActivity implements StyleSearchAdapter.StyleClickListener {

    public static final int INITIAL_INDEX = 0;
    public RegionListAdapter adapter;
    public RecyclerView recyclerView;
    public Group noResultsGroup;
    public TextView subtitleView;
    public SoltatorSearchView2 searchView;
    /**
     * Provides the SQLite database that both the browse query and the search query run against.
     */
    public DaoProvider daoSession;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_style_browser);
        // Tracked on every onCreate, so a re-creation after a configuration change logs the event
        // again.
        Analytics.getInstance().trackEvent(Analytics.AnalyticsEvent.PROFILE_TASTE_ACTION, "Action", "See all", "Tab", "Regions");

        searchView = findViewById(R.id.taste_profile_search);
        recyclerView = findViewById(R.id.recycler_view);
        searchView.setQueryHint(getString(R.string.search_regions));
        noResultsGroup = findViewById(R.id.no_results_group);
        subtitleView = findViewById(R.id.subtitle);

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setElevation(0.0F);
        }

        final Toolbar toolbar = findViewById(R.id.toolbar);
        final MenuItem doneButton = toolbar.getMenu().findItem(R.id.action_done);
        // The toolbar's done item closes the screen the same way the back key does.
        doneButton.setOnMenuItemClickListener(item -> {
            onBackPressed();
            return true;
        });

        ViewUtils.setActionBarTypeface(this, toolbar);

        adapter = new RegionListAdapter(this, WineStyleRepository.load(CoreApplication.getInstance()));
        recyclerView.setAdapter(adapter);
        final DividerDecoration dividerDecoration = new DividerDecoration(this, 1);
        dividerDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.glass_backdrop_divider));
        recyclerView.addItemDecoration(dividerDecoration);
        // The initial content is the country-level list only.
        adapter.replaceItems(buildRegionItems());
        adapter.notifyDataSetChanged();

        // Registered after the first fill, so the notifyDataSetChanged above does not reach it.
        // Full refreshes from the search path arrive as onChanged, while the diff dispatched for
        // an empty query arrives as range events.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (adapter.getItemCount() == 0) {
                    AnimationUtils.hideView(recyclerView);
                    // The message quotes the current query text, so the user sees which search
                    // found nothing.
                    subtitleView.setText(getString(R.string.we_salute_your_narrow_taste_but_cant_find_anything_matching_x, searchView.getQuery()));
                    AnimationUtils.showView(noResultsGroup);
                } else {
                    AnimationUtils.showView(recyclerView);
                    AnimationUtils.hideView(noResultsGroup);
                }
            }

            @Override
            public void onItemRangeInserted(final int positionStart, final int itemCount) {
                AnimationUtils.showView(recyclerView);
                AnimationUtils.hideView(noResultsGroup);
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(final String s) {
                // Submitting is consumed and does nothing, because results already update on each
                // text change.
                return true;
            }

            @Override
            public boolean onQueryTextChange(final String query) {
                final int initialIndex = INITIAL_INDEX;
                // TextUtils.isEmpty treats null and "" alike, so clearing the field restores the
                // country list.
                if (TextUtils.isEmpty(query)) {
                    final RegionListAdapter regionListAdapter = adapter;
                    final List<RegionListAdapter.RegionItem> regionItems = buildRegionItems();
                    // The diff is calculated before replaceItems, so it compares against
                    // allRegions as it stands; detectMoves is true.
                    final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new RegionListAdapter.RegionDiffCallback(regionItems, regionListAdapter.allRegions), true);
                    regionListAdapter.replaceItems(regionItems);
                    diffResult.dispatchUpdatesTo(regionListAdapter);
                } else {
                    // The capacity is only a sizing hint; the list grows past it if needed.
                    final ArrayList<RegionListAdapter.RegionItem> list = new ArrayList<>(100);

                    final DaoProvider daoSession = StyleBrowserActivity2.this.daoSession;
                    // map of countries to their regions
                    final Map<Country, Collection<Region>> regionsPerCountry = new LinkedHashMap<>();

                    //here we actually search for a query
                    final String sql = "SELECT C.*, R.* FROM REGION AS R JOIN COUNTRY C ON C." + CountryDao.Properties.Code.columnName + " = R." +
                            RegionDao.Properties.Country.columnName + " WHERE lower(R.name) like ? ORDER BY C." + CountryDao.Properties.Name.columnName;
                    Cursor cursor = null;
                    try {
                        // The text is bound as the only parameter with a trailing %, so it matches
                        // as a prefix of the lowercased region name; for example, "bor" matches a
                        // region named "bordeaux".
                        cursor = daoSession.database.rawQuery(sql, new String[]{query + "%"});
                        if (cursor != null) {
                            while (cursor.moveToNext()) {
                                // C.* is selected first, so country columns start at cursor column
                                // 0.
                                final Country country = DaoProvider.getCountryDao().readEntity(cursor, 0);
                                // Region columns start right after all country columns, so the
                                // offset is the country column count.
                                final Region region = DaoProvider.getRegionDao().readEntity(cursor, DaoProvider.getCountryDao().getAllColumns().length);

                                // The first row for a country creates its region list; later rows
                                // for it append to that list.
                                Collection<Region> regions = regionsPerCountry.get(country);
                                if (regions == null) {
                                    regions = new ArrayList<Region>();
                                    regionsPerCountry.put(country, regions);
                                }
                                regions.add(region);
                                regions.size();
                            }
                            cursor.close();
                        }
                    } catch (final Exception ignored) {
                        // a failed query leaves the result empty
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }

                    //transform results into list of countries and regions for tree view

                    int indexer = 0;
                    for (final Map.Entry<Country, Collection<Region>> stringSortedSetEntry : regionsPerCountry.entrySet()) {
                        final Country country = stringSortedSetEntry.getKey();
                        final RegionRow countryRow = new RegionRow(country.getId(), country.getName(), 0.0F, 0, TypeOf.INFERRED, country.getCode(), null);
                        // Country items are level 1 with no parent and id country id × 10000, e.g.
                        // 7 → 70000. Their count comes from getRegions_count, not from the number
                        // of matches.
                        final RegionListAdapter.RegionItem countryItem = new RegionListAdapter.RegionItem(1, country.getId() * 10000L, null, country.getRegions_count(), countryRow);
                        // indexer always equals the list size here, so add(indexer++, …) appends.
                        list.add(indexer++, countryItem);
                        for (final Region region : stringSortedSetEntry.getValue()) {

                            // Score and count carry over from the adapter's regionsById entry for
                            // this region, or are 0 when none exists.
                            RegionRow regionRow = adapter.regionsById.get(region.getId());
                            regionRow = new RegionRow(region.getId(), region.getName(), regionRow != null ? regionRow.score : 0.0F, regionRow != null ? regionRow.count : 0, TypeOf.INFERRED, country.getCode(), region.getId());
                            // The index argument indexer++ is evaluated first, so the id sum uses
                            // the already incremented value. For the first country at index 0, its
                            // first region goes to index 1 and gets id countryRow.id + 2.
                            list.add(indexer++, new RegionListAdapter.RegionItem(2, countryRow.id + indexer, countryItem, region.getSub_regions_count(), regionRow));
                        }
                    }

                    // A full notifyDataSetChanged reaches the observer's onChanged, so zero
                    // matches, including a failed query, show the no-results message.
                    adapter.replaceItems(list);
                    adapter.notifyDataSetChanged();
                }
                return true;
            }
        });
    }

    /**
     * Builds the country-only list with one level-1 item per country. The inner join leaves out
     * countries without any region, and a failed query returns an empty list.
     */
    public final List<RegionListAdapter.RegionItem> buildRegionItems() {
        final ArrayList<RegionListAdapter.RegionItem> list = new ArrayList<>(60 + 1);

        final DaoProvider daoSession = this.daoSession;
        // map of countries to their region counts
        final Map<Country, Integer> regionsPerCountry = new LinkedHashMap<>(60 + 1);

        // Grouping by the region's country column yields one row per country, with COUNT(*) as its
        // region count, ordered by country name.
        final String sql = "SELECT C.*, COUNT(*) REGION_COUNT FROM REGION AS R JOIN COUNTRY C ON C." + CountryDao.Properties.Code.columnName + " = R." +
                RegionDao.Properties.Country.columnName + " GROUP BY " + RegionDao.Properties.Country.columnName + " ORDER BY C." + CountryDao.Properties.Name.columnName + ", R." +
                RegionDao.Properties.Name.columnName;
        Cursor cursor = null;
        try {
            cursor = daoSession.database.rawQuery(sql, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    final Country country = DaoProvider.getCountryDao().readEntity(cursor, 0);
                    // REGION_COUNT is looked up by name because the C.* columns come first.
                    final int count = cursor.getInt(cursor.getColumnIndex("REGION_COUNT"));
                    regionsPerCountry.put(country, count);
                }
                cursor.close();
            }
        } catch (final Exception ignored) {
            // a failed query leaves the result empty
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        //transform results into list of countries for tree view

        int indexer = 0;
        for (final Map.Entry<Country, Integer> stringSortedSetEntry : regionsPerCountry.entrySet()) {
            final Country country = stringSortedSetEntry.getKey();
            int parentCount = stringSortedSetEntry.getValue();
            final RegionRow countryRow = new RegionRow(country.getId(), country.getName(), 0.0F, 0, TypeOf.INFERRED, country.getCode(), null);
            // This uses the same id scheme as the search path, so a country row has the same id
            // whether it is built here or there.
            final RegionListAdapter.RegionItem countryItem = new RegionListAdapter.RegionItem(1, country.getId() * 10000L, null, parentCount, countryRow);
            list.add(indexer++, countryItem);
        }
        return list;
    }

    @Override
    public void onStyleSelected(final RegionRow region, final long style_id) {
        final Intent intent;
        if (region == null) {
            intent = new Intent(this, StylePageDetailActivity.class);
        } else {
            intent = new Intent(this, StyleDetailActivity.class);
        }
        intent.putExtra("object_id", style_id);
        // The launch runs 200 ms later on the main thread through a DispatchTask posted on the
        // recycler view, not immediately.
        recyclerView.postDelayed(new DispatchTask(this, intent, 10), 200);
    }
}
