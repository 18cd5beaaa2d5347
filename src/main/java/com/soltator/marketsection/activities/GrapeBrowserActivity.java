/*
 * Lets the user pick grapes from two GrapeFragment lists built from the local grape table, a
 * popular list and the full list, and returns the picks as a long array under grape_ids. The
 * fragments ask this activity for their grapes and for each grape's checked state, and they report
 * taps to it. Every tap rewrites the result, and both the selection and whether a result was set
 * survive recreation through the saved state.
 */
package com.soltator.marketsection.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.GrapeDao;
import com.soltator.fragments.GrapeFragment;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.adapters.GrapeListAdapter;
import database.DaoProvider;
import org.greenrobot.eventbus.EventBus;
import rows.RegionRow;
import soltator.web.app.R;

/**
 * Grape picker: the popular grapes above all grapes, both from the local database. A tap toggles a
 * grape; the picked ids go back to the caller under "grape_ids".
 */
public class GrapeBrowserActivity extends AppCompatActivity implements GrapeListAdapter.GrapeSelectionListener {
    // Grapes are stored in the server's order, most planted first.
    public static final int POPULAR_COUNT = 10;

    /**
     * Keeps tap order and holds each id only once.
     */
    public final Set<Long> selectedIds = new LinkedHashSet<>();

    /**
     * True once a result has been set, so that recreation sets it again.
     */
    private boolean resultSet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grape_browser);
        // Saved state wins over the intent, so picks made before recreation are kept.
        long[] ids = savedInstanceState != null
                ? savedInstanceState.getLongArray("grape_ids")
                : getIntent().getLongArrayExtra("grape_ids");
        if (ids != null) {
            for (long id : ids) {
                selectedIds.add(id);
            }
        }
        if (savedInstanceState != null && savedInstanceState.getBoolean("grape_ids_set") && ids != null) {
            resultSet = true;
            setResult(RESULT_OK, new Intent().putExtra("grape_ids", ids));
        }
        // On recreation the fragment manager restores both lists, so they are added only the first
        // time.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.popular_grapes, newList(GrapeFragment.ListType.POPULAR))
                    .add(R.id.all_grapes, newList(GrapeFragment.ListType.ALL))
                    .commit();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        long[] ids = new long[selectedIds.size()];
        int i = 0;
        for (Long id : selectedIds) {
            ids[i++] = id;
        }
        outState.putLongArray("grape_ids", ids);
        outState.putBoolean("grape_ids_set", resultSet);
    }

    public static GrapeFragment newList(GrapeFragment.ListType type) {
        GrapeFragment fragment = new GrapeFragment();
        Bundle args = new Bundle();
        args.putSerializable("BUNDLE_KEY_TYPE", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ArrayList<Grape> getFilteredGrapes(GrapeFragment.ListType filterType) {
        // Popular means the first POPULAR_COUNT grapes by ascending id; the full list comes sorted
        // by name.
        if (filterType == GrapeFragment.ListType.POPULAR) {
            return new ArrayList<>(DaoProvider.getGrapeDao().queryBuilder()
                    .orderAsc(GrapeDao.Properties.Id).limit(POPULAR_COUNT).list());
        }
        return new ArrayList<>(DaoProvider.getGrapeDao().queryBuilder()
                .orderAsc(GrapeDao.Properties.Name).list());
    }

    @Override
    public void onGrapeSelected(Grape grape) {
        // Toggles the grape: remove returns false when the id was absent, so it is added instead.
        // Starting from {3}, tapping 5 gives {3, 5}, and tapping 3 again gives {5}.
        if (!selectedIds.remove(grape.getId())) {
            selectedIds.add(grape.getId());
        }
        // The other list shows the same grape's check mark.
        EventBus.getDefault().post(new GrapeFragment.AdapterRefreshEvent());
        long[] ids = new long[selectedIds.size()];
        int i = 0;
        for (Long id : selectedIds) {
            ids[i++] = id;
        }
        // The result is replaced on every tap, so backing out returns the latest selection.
        resultSet = true;
        setResult(RESULT_OK, new Intent().putExtra("grape_ids", ids));
    }

    /** Opens the page of a region the grape grows in. */
    public void showRegion(RegionRow region, long regionId) {
        startActivity(new Intent(this, RegionPageDetailActivity.class).putExtra("object_id", regionId));
    }

    @Override
    public boolean isGrapeSelected(Grape grape) {
        // Check marks in both lists are read from this one shared set.
        return selectedIds.contains(grape.getId());
    }
}
