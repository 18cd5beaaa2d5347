/*
 * Loads from the local store every user wine style for the requested style that has a rank, in
 * ascending rank order. Those whose user is stored are kept, in that order, in ranked. show builds
 * the list rows: the given users, a see-all row when more users are hidden, and an about row last.
 * openFullRanking redraws the list with every ranked user, and openRankInfo shows the explanation
 * dialog.
 */
package com.soltator.activities;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.databasemanager.vivinomodels.UserWineStyleDao;
import com.soltator.jsonModels.Rank;

import java.util.ArrayList;
import java.util.List;

import app.listeners2.WineStyleRankItemClickListener;
import database.DaoProvider;
import soltator.web.app.R;

/**
 * The users ranked in a wine style (extra "style_id"), best first, from the stored user wine
 * styles. The first TOP_COUNT are shown, then a row that shows them all and one that explains
 * the ranking; tapping a user opens their profile.
 */
public class WineStyleRankActivity extends BaseActivity {
    /**
     * When more users than this are ranked, the see-all row is added.
     */
    public static final int TOP_COUNT = 10;

    public final String logTag = "WineStyleRankActivity";
    public ListView listView;
    public final List<Rank> ranked = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wine_style_rank);
        setTitle(R.string.rank);
        listView = findViewById(R.id.rank_list);
        listView.setOnItemClickListener(new WineStyleRankItemClickListener(this));
        // style_id defaults to 0 when the extra is absent. Ascending rank puts rank 1 first, and
        // rows with a null rank are left out.
        List<UserWineStyle> styles = DaoProvider.getUserWineStyleDao().queryBuilder()
                .where(UserWineStyleDao.Properties.Style_id.eq(getIntent().getLongExtra("style_id", 0L)),
                        UserWineStyleDao.Properties.Rank.isNotNull())
                .orderAsc(UserWineStyleDao.Properties.Rank).list();
        for (UserWineStyle style : styles) {
            User user = DaoProvider.getUserDao().load(style.getUser_id());
            // Users not stored locally are skipped, so shown numbers follow list position, not the
            // stored rank. For example, ranks 1, 2 and 4 with rank 2's user missing show as 1 and
            // 2.
            if (user != null) {
                Rank rank = new Rank();
                rank.user = user;
                ranked.add(rank);
            }
        }
        // For example, 12 ranked users show the first 10 plus the see-all and about rows; 10 or
        // fewer show them all plus the about row.
        show(ranked.size() > TOP_COUNT ? ranked.subList(0, TOP_COUNT) : ranked, ranked.size() > TOP_COUNT);
    }

    public void show(List<Rank> users, boolean more) {
        // Copied because users may be a subList of ranked, and adding marker rows to a subList
        // would insert them into ranked itself.
        List<Rank> rows = new ArrayList<>(users);
        if (more) {
            rows.add(row(1));
        }
        rows.add(row(2));
        listView.setAdapter(new ArrayAdapter<Rank>(this, android.R.layout.simple_list_item_1, rows) {
            @Override
            public android.view.View getView(int position, android.view.View convertView, android.view.ViewGroup parent) {
                android.widget.TextView view = (android.widget.TextView) super.getView(position, convertView, parent);
                Rank rank = getItem(position);
                // Marker rows come after every user, so position + 1 is the user's place in the
                // list. User rows keep the item_view_type a new Rank has, which must be neither 1
                // nor 2, since marker rows carry no user.
                view.setText(rank.item_view_type == 1 ? getString(R.string.see_full_ranking)
                        : rank.item_view_type == 2 ? getString(R.string.about_ranking)
                        : (position + 1) + ". " + rank.user.getAlias());
                return view;
            }
        });
    }

    /**
     * Builds a marker row with no user: type 1 is see-all, type 2 is about.
     */
    private static Rank row(int type) {
        Rank rank = new Rank();
        rank.item_view_type = type;
        return rank;
    }

    /** Every ranked user, not only the top ones. */
    public void openFullRanking() {
        // After 12 ranked users, the list becomes 12 user rows followed by the about row.
        show(ranked, false);
    }

    public void openRankInfo() {
        // The OK button has no listener, so it only closes the dialog.
        new AlertDialog.Builder(this).setTitle(R.string.about_ranking).setMessage(R.string.ranking_info)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
