/*
 * Shows a server list of one user's vintages in one wine style, titled with the wine_style_name
 * extra. It sets up a vertical list and hands the request's answer to UserVintagesCallback
 * together with the user id and an empty list.
 */
package com.soltator.activities;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import api.ApiClient;
import app.listeners2.UserVintagesCallback;
import soltator.web.app.R;

/**
 * The wines a user (extra "user_id") rated in one wine style (extra "style_id", its name in
 * "wine_style_name"), from the server.
 */
public class AllUserWineStyleVintagesActivity extends BaseActivity {
    public View progressView;
    public RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_user_wine_style_vintages);
        setTitle(getIntent().getStringExtra("wine_style_name"));
        progressView = findViewById(R.id.progress);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Missing user_id or style_id extras default to 0 and are sent as 0.
        long userId = getIntent().getLongExtra("user_id", 0L);
        ApiClient.getInstance().getRestInterface()
                .getUserWineStyleVintages(userId, getIntent().getLongExtra("style_id", 0L))
                .enqueue(new UserVintagesCallback(this, userId, new ArrayList()));
    }
}
