package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.restmanager.vivinomodels.UserBackend;

import java.util.ArrayList;
import java.util.List;

import api.ApiClient;
import app.adapters.ProfileRowHolder;
import soltator.web.app.R;

/**
 * The people a user follows (extra "task_name" get_following_people) or who follow them
 * (get_followers_people), extra "userId"; a tap opens that person's profile.
 */
public class FriendsListActivity extends BaseActivity {
    public static final int REQUEST_CODE = 2006;

    public final List<UserBackend> users = new ArrayList<>();
    public RecyclerView list;

    public boolean isFollowers() {
        return "get_followers_people".equals(getIntent().getStringExtra("task_name"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friends_list);
        setTitle(isFollowers() ? R.string.followers : R.string.following);
        list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new RecyclerView.Adapter<ProfileRowHolder.TextHolder>() {
            @Override
            public ProfileRowHolder.TextHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ProfileRowHolder.TextHolder(parent);
            }

            @Override
            public void onBindViewHolder(ProfileRowHolder.TextHolder holder, int position) {
                UserBackend user = users.get(position);
                holder.text.setText(user.getAlias());
                holder.itemView.setOnClickListener(v -> {
                    Intent intent = new Intent();
                    intent.setClassName(FriendsListActivity.this, "com.soltator.profile.UserProfileActivity");
                    intent.putExtra("arg_user_id", user.getId());
                    startActivity(intent);
                });
            }

            @Override
            public int getItemCount() {
                return users.size();
            }
        });
        long userId = getIntent().getLongExtra("userId", 0L);
        k10.b_2<List<UserBackend>> call = isFollowers()
                ? ApiClient.getInstance().getRestInterface().getFollowers(userId, 0, 100)
                : ApiClient.getInstance().getRestInterface().getFollowing(userId, 0, 100, true);
        call.P(new k10.d_2<List<UserBackend>>() {
            @Override
            public void h(k10.b_2<List<UserBackend>> call, k10.x_2<List<UserBackend>> response) {
                if (response.a() && response.b != null && !isFinishing()) {
                    users.clear();
                    users.addAll(response.b);
                    list.getAdapter().notifyDataSetChanged();
                }
            }

            @Override
            public void c(k10.b_2<List<UserBackend>> call, Throwable t) {
            }
        });
    }

    /** Shows a changed friend in the list; null when the change is not known, and every row is shown again. */
    public void refreshFriendEntry(UserBackend user) {
        int index = user != null ? users.indexOf(user) : -1;
        if (index >= 0) {
            list.getAdapter().notifyItemChanged(index);
        } else {
            list.getAdapter().notifyDataSetChanged();
        }
    }
}
