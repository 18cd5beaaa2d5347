package com.soltator.activities;

import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.WineListConfig;

import com.soltator.CoreApplication;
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
    public static final int REQUEST_CODE = 4101;

    /** What the list shows and how. */
    public static class WineListHolder {
        public final WineListConfig config = new WineListConfig();
        public final List<String[]> rows = new ArrayList<>();
    }

    public final WineListHolder wineListHolder = new WineListHolder();
    public String filterText = "";
    private final RowAdapter adapter = new RowAdapter();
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
        String clause = " AND UV." + UserVintageDao.Properties.User_id.e + " = ?";
        if (!filterText.isEmpty()) {
            clause += " AND (W." + WineDao.Properties.Name.e + " LIKE ? OR V." + VintageDao.Properties.Name.e + " LIKE ?)";
        }
        return clause;
    }

    private String[] getFilterArgs() {
        if (filterText.isEmpty()) {
            return new String[]{String.valueOf(CoreApplication.getUserId())};
        }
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
        list.setAdapter(adapter);
        FrameLayout emptyHolder = findViewById(R.id.empty_container);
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
                filterText = s.toString().trim();
                load();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        load();
    }

    /** Reads the rows: wine name, vintage year and bottles in the cellar. */
    public void load() {
        String sql = "SELECT W." + WineDao.Properties.Name.e + ", V." + VintageDao.Properties.Year.e
                + ", UV." + UserVintageDao.Properties.Cellar_count.e
                + " FROM " + UserVintageDao.TABLENAME + " UV"
                + " LEFT JOIN " + VintageDao.TABLENAME + " V ON V." + VintageDao.Properties.Id.e + " = UV." + UserVintageDao.Properties.Vintage_id.e
                + " LEFT JOIN " + WineDao.TABLENAME + " W ON W." + WineDao.Properties.Id.e + " = V." + VintageDao.Properties.Wine_id.e
                + " WHERE " + getFilterClause()
                + " ORDER BY " + getOrderByClause();
        wineListHolder.rows.clear();
        try (Cursor cursor = DaoProvider.rawQuery(sql, getFilterArgs())) {
            while (cursor.moveToNext()) {
                wineListHolder.rows.add(new String[]{cursor.getString(0), cursor.getString(1), cursor.getString(2)});
            }
        }
        adapter.notifyDataSetChanged();
        boolean empty = wineListHolder.rows.isEmpty();
        list.setVisibility(empty ? View.GONE : View.VISIBLE);
        findViewById(R.id.empty_container).setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wine_list_row, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            String[] row = wineListHolder.rows.get(position);
            ((TextView) holder.itemView.findViewById(R.id.wine_name)).setText(row[0] == null ? "" : row[0]);
            ((TextView) holder.itemView.findViewById(R.id.wine_year)).setText(row[1] == null ? "" : row[1]);
            ((TextView) holder.itemView.findViewById(R.id.cellar_count)).setText(row[2] == null ? "" : row[2]);
        }

        @Override
        public int getItemCount() {
            return wineListHolder.rows.size();
        }
    }
}
