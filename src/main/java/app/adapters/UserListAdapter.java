/*
 * Shows a paged list of users in a RecyclerView and appends one loading row while loadState is
 * RUNNING. getItemCount adds that extra row, and getItemViewType gives it type 0 at the last
 * position. onCreateViewHolder builds a plain loading holder for it and a FindFriendViewHolder for
 * type 1, and onBindViewHolder binds only the user rows. USER_DIFF_CALLBACK, handed to the
 * superclass, compares items by user id and contents by User.equals.
 */
package app.adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.MultiListener;
import app.melveno.FindFriendViewHolder;

import com.soltator.databasemanager.vivinomodels.User;

import go.LoadState;

import app.ui.ViewInflater;

import soltator.web.app.R;

/**
 * User adapter with multiple item ViewHolder types to be able to support pagination with a loading user cell.
 */
public class UserListAdapter extends i3.j_2<User, RecyclerView.ViewHolder> {

    /**
     * Two items are the same user when their ids match, and unchanged when User.equals holds, so a
     * changed user with the same id is rebound in place.
     */
    public static final DiffUtil.ItemCallback<User>
            USER_DIFF_CALLBACK =
            new DiffUtil.ItemCallback() {

                @Override
                public boolean areItemsTheSame(final @NonNull Object oldItem,
                                               final @NonNull Object newItem) {
                    User oldUser = (User) oldItem;
                    User newUser = (User) newItem;
                    // The ids are compared with equals, so the old item's id must be non-null.
                    return oldUser.getId().equals(newUser.getId());
                }

                @Override
                public boolean areContentsTheSame(final @NonNull Object oldItem,
                                                  final @NonNull Object newItem) {
                    return ((User) oldItem).equals((User) newItem);
                }
            };
    public final FragmentActivity activity;
    /**
     * Any value other than RUNNING, null included, hides the loading row.
     */
    public LoadState loadState;

    public UserListAdapter(FragmentActivity activity) {
        super(USER_DIFF_CALLBACK);
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // While RUNNING, one is added to a.a(); for example 20 becomes 21, and the last position
        // becomes the loading row.
        return a.a() + (LoadState.RUNNING.equals(loadState) ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // With 21 items and RUNNING, position 20 gets type 0 and positions 0 to 19 get type 1.
        if (LoadState.RUNNING.equals(loadState) && position == getItemCount() - 1) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder,
                                 final int position) {
        // The loading row is not a FindFriendViewHolder, so nothing is bound for it.
        if (holder instanceof FindFriendViewHolder) {
            // Reads the item at the position from the current list, or from the snapshot when no list is set.
            i3.a_2<User> differ = a;
            i3.i_2<User> pagedList = differ.e;
            User user;
            // When differ.e is null, the user comes from differ.f; if both are null, there is no
            // list to read and an IndexOutOfBoundsException is thrown.
            if (pagedList == null) {
                i3.i_2<User> snapshot = differ.f;
                if (snapshot == null) {
                    throw new IndexOutOfBoundsException("Item count is zero, getItem() call is invalid");
                }
                user = snapshot.q.get(position);
                if (user != null) {
                    snapshot.y = user;
                }
            } else {
                pagedList.k(position);
                i3.i_2<User> current = differ.e;
                user = current.q.get(position);
                if (user != null) {
                    current.y = user;
                }
            }
            // Null entries are skipped, so only users that are present get bound.
            if (user != null) {
                FindFriendViewHolder viewHolder = (FindFriendViewHolder) holder;
                viewHolder.bind(activity, new MultiListener(this, 3),
                                user, user.getBio());
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent,
                                                      final int viewType) {
        // Any view type other than 1, the loading type 0 included, gets the loading layout in an
        // anonymous holder.
        switch (viewType) {
            default:
                return new RecyclerView.ViewHolder(

                        ViewInflater.inflate(parent,
                                             R.layout.explore_results_loading,

                                             parent, false)) {};


            case 1:
                return new FindFriendViewHolder(ViewInflater.inflate(
                        parent,
                        R.layout.find_friend_user_item_full_width,
                        parent, false));

        }
    }

}
