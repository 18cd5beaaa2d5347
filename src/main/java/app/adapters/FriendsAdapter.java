/*
 * Shows users in a RecyclerView, one FindFriendViewHolder per user, each inflated from
 * itemLayoutId. Callers fill the users list and notify the adapter. Each bind passes the activity,
 * an ItemActionHandler built from this adapter and 7, the user and the user's bio.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.User;

import java.util.ArrayList;
import java.util.List;

import listeners.ItemActionHandler;
import app.melveno.FindFriendViewHolder;

import soltator.web.app.R;

public class FriendsAdapter extends RecyclerView.Adapter {
    public FragmentActivity activity;
    /**
     * Only onCreateViewHolder reads this, so a new layout must be set before rows are created to
     * take effect.
     */
    public int itemLayoutId = R.layout.find_friend_user_item;
    public final List<User> users = new ArrayList();

    public FriendsAdapter(FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
    }

    @Override
    public int getItemCount() {
        List<User> list = this.users;
        return list != null ? list.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        FindFriendViewHolder findFriendViewHolder = (FindFriendViewHolder) viewHolder;
        // The position must be inside users; items removed without notifying the adapter make this
        // get throw.
        User user = this.users.get(i);
        findFriendViewHolder.bind(this.activity, new ItemActionHandler(this, 7), user, user.getBio());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FindFriendViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(this.itemLayoutId, viewGroup, false));
    }
}
