package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.android.gms.tasks.OnFailureListener;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.Friend;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.workers.SendFriendActionWorker;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import api.ApiClient;
import app.feed.handlers.CallbackHandler;
import app.feed.handlers.MultiCallback;
import app.friends.FriendRequestHolder;
import app.listeners2.FriendsListCallback;
import app.navigation.ActionDispatcher;
import friends.FriendHolder;
import soltator.web.app.R;

/**
 * The people a user follows (extra "task_name" get_following_people) or who follow them
 * (get_followers_people), extra "userId"; a tap opens that person's profile, the button follows or
 * unfollows them. The signed-in user's followers come after those asking to follow, whom the button
 * allows. The flipper shows loading (0), the list (1), no one (2) or an error (3).
 */
public class FriendsListActivity extends BaseActivity {
    public final List<UserBackend> users = new ArrayList<>();
    /** Those asking to follow the signed-in user, on the list of their followers. */
    public final List<UserBackend> requests = new ArrayList<>();
    /** The friend actions whose refusal was shown. */
    public final Set<UUID> refused = new HashSet<>();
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
        list.setAdapter(new RecyclerView.Adapter<FriendHolder>() {
            @Override
            public int getItemViewType(int position) {
                return position < requests.size() ? 0 : 1;
            }

            @Override
            public FriendHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return viewType == 0 ? new FriendRequestHolder(parent) : new FriendHolder(parent);
            }

            @Override
            public void onBindViewHolder(FriendHolder holder, int position) {
                UserBackend user = position < requests.size() ? requests.get(position) : users.get(position - requests.size());
                holder.userNameView.setText(user.getAlias());
                holder.leftLayout.setOnClickListener(v -> {
                    Intent intent = new Intent();
                    intent.setClassName(FriendsListActivity.this, "com.soltator.profile.UserProfileActivity");
                    intent.putExtra("arg_user_id", user.getId());
                    startActivity(intent);
                });
                holder.friend = new Friend();
                holder.friend.setId(user.getId());
                holder.friend.setFriend_soltatorId(user.getId());
                holder.friend.setIs_following(user.relationship != null && Boolean.TRUE.equals(user.relationship.getIs_followed_by_me()));
                if (holder instanceof FriendRequestHolder) {
                    FriendRequestHolder request = (FriendRequestHolder) holder;
                    // Allowed, the request gives way to a follower.
                    request.listener = () -> {
                        requests.remove(user);
                        users.add(0, user);
                        notifyDataSetChanged();
                    };
                    holder.followButton.setText(R.string.allow);
                    holder.followLayout.setOnClickListener(v -> ActionDispatcher.dispatch(FriendsListActivity.this, new CallbackHandler(request, 0)));
                    return;
                }
                // A private user is asked, as FriendsAdapter2's rows.
                boolean asked = user.getVisibility() == UserVisibility.authorized;
                holder.followButton.setText(holder.friend.getIs_following() ? R.string.following : asked ? R.string.request : R.string.follow);
                holder.followLayout.setVisibility(user.getId() == CoreApplication.getUserId() ? View.GONE : View.VISIBLE);
                // A request waiting on a private user: the row says so and does nothing, as FriendsAdapter2's rows.
                if (!holder.friend.getIs_following() && user.relationship != null && Boolean.TRUE.equals(user.relationship.getFollow_requested())) {
                    holder.followButton.setText(R.string.requested_with_ellipsis);
                    holder.followLayout.setOnClickListener(null);
                    return;
                }
                holder.followLayout.setOnClickListener(v -> {
                    ActionDispatcher.dispatch(FriendsListActivity.this, new y5.r_2(holder, 0));
                    if (user.relationship != null && asked && holder.friend.getIs_following()) {
                        user.relationship.setFollow_requested(true);
                    } else if (user.relationship != null) {
                        user.relationship.setIs_followed_by_me(holder.friend.getIs_following());
                    }
                    notifyItemChanged(holder.getAdapterPosition());
                });
            }

            @Override
            public int getItemCount() {
                return requests.size() + users.size();
            }
        });
        // A friend action the server refused: the rows are shown again as the server has them.
        OnFailureListener failure = new MultiCallback(this, 0);
        WorkManager.getInstance(this).getWorkInfosForUniqueWorkLiveData(SendFriendActionWorker.QUEUE).observe(this, infos -> {
            for (WorkInfo info : infos) {
                if (info.getOutputData().getBoolean("refused", false) && refused.add(info.getId())) {
                    failure.onFailure(new IllegalStateException("refused"));
                }
            }
        });
        load();
    }

    /** Loads the friends, and the requests on the signed-in user's followers. */
    public void load() {
        long userId = getIntent().getLongExtra("userId", 0L);
        retrofit2.Call<List<UserBackend>> call = isFollowers()
                ? ApiClient.getInstance().getRestInterface().getFollowers(userId, 0, 50)
                : ApiClient.getInstance().getRestInterface().getFollowing(userId, 0, 50, true);
        call.enqueue(new FriendsListCallback(this));
        if (isFollowers() && userId == CoreApplication.getUserId()) {
            ApiClient.getInstance().getRestInterface().getFollowRequests(userId).enqueue(new retrofit2.Callback<List<UserBackend>>() {
                @Override
                public void onResponse(retrofit2.Call<List<UserBackend>> call, retrofit2.Response<List<UserBackend>> response) {
                    if (response.isSuccessful() && !isFinishing()) {
                        requests.clear();
                        requests.addAll(response.body());
                        list.getAdapter().notifyDataSetChanged();
                        if (!requests.isEmpty()) {
                            viewFlipper.setDisplayedChild(1);
                        }
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<List<UserBackend>> call, Throwable t) {
                }
            });
        }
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
        activity.viewFlipper.setDisplayedChild(activity.users.isEmpty() && activity.requests.isEmpty() ? 2 : 1);
    }

    /** Shows a changed friend in the list; null when the change is not known, and the list is loaded again. */
    public void refreshFriendEntry(UserBackend user) {
        int index = user != null ? users.indexOf(user) : -1;
        if (index >= 0) {
            list.getAdapter().notifyItemChanged(requests.size() + index);
        } else {
            load();
        }
    }
}
