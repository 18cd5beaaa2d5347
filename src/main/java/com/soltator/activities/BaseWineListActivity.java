/*
 * Lists the signed-in user's wines. load builds one SQL query joining the user's vintages to their
 * vintages and wines, adds the subclass's WHERE and ORDER BY, and loads a UserVintage for each
 * local id it returns into the list the adapter shows. The list reloads each time the screen
 * resumes and after each change to the filter box. filterText drives both getBaseFilterClause and
 * getFilterArgs, so the query's placeholders and its arguments stay in step.
 */
package com.soltator.activities;

import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.WineListAdapter;
import app.adapters.WineListConfig;
import app.feed.handlers.MultiCallback;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.VintageDao;
import com.soltator.databasemanager.vivinomodels.WineDao;

import database.DaoProvider;

import java.util.ArrayList;
import java.util.List;

import screens.ScreenType;

import soltator.web.app.R;

/**
 * A list of the signed-in user's wines (table USER_VINTAGE as "UV", its vintage "V" and wine "W").
 * Subclasses give the WHERE and ORDER BY clauses, the title and the empty state.
 */
public abstract class BaseWineListActivity extends BaseActivity {
    /** What the list shows and how. */
    public static class WineListHolder {
        public final WineListConfig config = new WineListConfig();
        public final List<UserVintage> userVintages = new ArrayList<>();
    }

    public final WineListHolder wineListHolder = new WineListHolder();
    /**
     * Empty means no name filter, so the first load shows all of the user's wines.
     */
    public String filterText = "";
    private WineListAdapter adapter;
    private RecyclerView list;
    private View emptyView;

    public abstract String getFilterClause();

    public abstract String getOrderByClause();

    public abstract ScreenType getScreenType();

    public abstract String getTitleText();

    public abstract int getEmptyLayoutRes();

    public abstract boolean isFilterable();

    /** The user's own rows, and those whose wine or vintage name holds the filter text. */
    public String getBaseFilterClause() {
        // The clause starts with AND, so it must follow a condition in the subclass's WHERE
        // clause. It has one placeholder for the user id, plus two more when filtering, which is
        // what getFilterArgs supplies.
        String clause = " AND UV." + UserVintageDao.Properties.User_id.columnName + " = ?";
        if (!filterText.isEmpty()) {
            clause += " AND (W." + WineDao.Properties.Name.columnName + " LIKE ? OR V." + VintageDao.Properties.Name.columnName + " LIKE ?)";
        }
        return clause;
    }

    private String[] getFilterArgs() {
        if (filterText.isEmpty()) {
            // No filter: one argument, for the single user id placeholder.
            return new String[]{String.valueOf(CoreApplication.getUserId())};
        }
        // Wrapping the text in % matches it anywhere in the name: "rioja" becomes "%rioja%", which
        // is used for both the wine name and the vintage name.
        String like = "%" + filterText + "%";
        return new String[]{String.valueOf(CoreApplication.getUserId()), like, like};
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wine_list);
        setTitle(getTitleText());
        list = findViewById(R.id.wine_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WineListAdapter(this, getTitleText(), wineListHolder.userVintages);
        list.setAdapter(adapter);
        FrameLayout emptyHolder = findViewById(R.id.empty_container);
        // With attachToRoot true, inflate returns emptyHolder itself, so emptyView is the
        // container, not the inflated layout.
        emptyView = LayoutInflater.from(this).inflate(getEmptyLayoutRes(), emptyHolder, true);
        EditText filter = findViewById(R.id.filter);
        filter.setVisibility(isFilterable() ? View.VISIBLE : View.GONE);
        filter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so a filter of only spaces counts as no filter.
                filterText = s.toString().trim();
                load();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up wines added or changed while the user was on another
        // screen.
        load();
    }

    /** Reads the user's wines of the list, a card each. */
    public void load() {
        // Only the local id is selected; each row is then loaded through the DAO. The LEFT JOINs
        // keep user vintages that have no vintage or wine row, but a name filter drops them,
        // because a null name never matches LIKE.
        String sql = "SELECT UV." + UserVintageDao.Properties.Local_id.columnName
                + " FROM " + UserVintageDao.TABLENAME + " UV"
                + " LEFT JOIN " + VintageDao.TABLENAME + " V ON V." + VintageDao.Properties.Id.columnName + " = UV." + UserVintageDao.Properties.Vintage_id.columnName
                + " LEFT JOIN " + WineDao.TABLENAME + " W ON W." + WineDao.Properties.Id.columnName + " = V." + VintageDao.Properties.Wine_id.columnName
                + " WHERE " + getFilterClause()
                + " ORDER BY " + getOrderByClause();
        // The adapter holds this same list, so it is cleared and refilled in place, never
        // replaced.
        wineListHolder.userVintages.clear();
        // The cursor is closed when the block ends, even if loading a row throws.
        try (Cursor cursor = DaoProvider.rawQuery(sql, getFilterArgs())) {
            while (cursor.moveToNext()) {
                wineListHolder.userVintages.add(DaoProvider.getUserVintageDao().load(cursor.getLong(0)));
            }
        }
        adapter.notifyDataSetChanged();
        boolean empty = wineListHolder.userVintages.isEmpty();
        // A filter that leaves no wine is told as the list empties.
        if (empty && !filterText.isEmpty() && list.getVisibility() == View.VISIBLE) {
            new MultiCallback(this, 2).showMessage(getString(R.string.no_wine_matches));
        }
        // Visibility changes after the check above, so that check sees the state from the previous
        // load.
        list.setVisibility(empty ? View.GONE : View.VISIBLE);
        findViewById(R.id.empty_container).setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}
