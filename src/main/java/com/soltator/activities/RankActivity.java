/*
 * Loads a stored user by the id extra and shows that user's rank number, or a dash when none is
 * known.
 */
package com.soltator.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.soltator.databasemanager.vivinomodels.User;

import database.DaoProvider;
import soltator.web.app.R;

/**
 * A user's rank among the raters of their country (extra "arg_user_id").
 */
public class RankActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank);
        setTitle(R.string.rank);
        User user = DaoProvider.getUserDao().load(getIntent().getLongExtra("arg_user_id", 0L));
        TextView rank = findViewById(R.id.rank_count);
        // A dash covers a missing user, no ranking, or a rank of 0 or less; a missing extra loads
        // id 0. A rank of 12 shows as "12".
        rank.setText(user != null && user.getRanking() != null && user.getRanking().rank > 0
                ? String.valueOf(user.getRanking().rank) : "-");
    }
}
