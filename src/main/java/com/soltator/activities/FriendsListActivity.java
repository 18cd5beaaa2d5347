package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.restmanager.vivinomodels.UserBackend;

import java.util.ArrayList;
import java.util.List;

import api.ApiClient;
import app.adapters.ProfileRowHolder;
import app.listeners2.FriendsListCallback;
import soltator.web.app.R;

/**
 * The people a user follows (extra "task_name" get_following_people) or who follow them
 * (get_followers_people), extra "userId"; a tap opens that person's profile. The flipper shows
 * loading (0), the list (1), no one (2) or an error (3).
 */
public class FriendsListActivity extends BaseActivity {
    public static final int REQUEST_CODE = 2006;

    public final List<UserBackend> users = new ArrayList<>();
    public RecyclerView list;
    public ViewFlipper viewFlipper;
    /** Whether the server may hold more than the page loaded (FriendsListCallback sets it). */
    public boolean hasMoreFriends;

    public boolean isFollowers() {
        return "get_followers_people".equals(getIntent().getStringExtra("task_name"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friends_list);
        setTitle(isFollowers() ? R.string.followers : R.string.following);
        viewFlipper = findViewById(R.id.viewflipper);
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
                ? ApiClient.getInstance().getRestInterface().getFollowers(userId, 0, 50)
                : ApiClient.getInstance().getRestInterface().getFollowing(userId, 0, 50, true);
        call.P(new FriendsListCallback(this));
    }

    /** Shows the friends, after the ones shown unless replace; the empty page when there are none. */
    public static void showFriends(FriendsListActivity activity, List<UserBackend> friends, boolean replace) {
        if (activity.isFinishing()) {
            return;
        }
        if (replace) {
            activity.users.clear();
        }
        if (friends != null) {
            activity.users.addAll(friends);
        }
        activity.list.getAdapter().notifyDataSetChanged();
        activity.viewFlipper.setDisplayedChild(activity.users.isEmpty() ? 2 : 1);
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
