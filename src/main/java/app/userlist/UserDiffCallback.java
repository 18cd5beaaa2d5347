/*
 * Tells DiffUtil how the user section's old and new entries line up. Two rows are the same user
 * when their ids are equal. A matched row counts as unchanged only when its alias, ratings count
 * and followers count are all equal, which are the three things UserAdapter's row shows. Null
 * lists are treated as empty, so a first load diffs to inserts only and clearing to null gives
 * removals only.
 */
package app.userlist;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

/** Compares the user list's old and new rows: the same user by id, the same row by what it shows. */
public class UserDiffCallback extends DiffUtil.Callback {
    public final UserAdapter adapter;
    public final List<UserAdapter.ResultEntry> oldList;
    public final List<UserAdapter.ResultEntry> newList;

    public UserDiffCallback(UserAdapter adapter, List<UserAdapter.ResultEntry> oldList, List<UserAdapter.ResultEntry> newList) {
        this.adapter = adapter;
        this.oldList = oldList != null ? oldList : Collections.<UserAdapter.ResultEntry>emptyList();
        this.newList = newList != null ? newList : Collections.<UserAdapter.ResultEntry>emptyList();
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Objects.equals makes two entries with null ids count as the same user.
        return Objects.equals(oldList.get(oldItemPosition).getId(), newList.get(newItemPosition).getId());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        UserAdapter.ResultEntry oldEntry = oldList.get(oldItemPosition);
        UserAdapter.ResultEntry newEntry = newList.get(newItemPosition);
        // Only the shown fields are compared. A change in relationship, visibility or image alone
        // gives no rebind.
        return Objects.equals(oldEntry.getAlias(), newEntry.getAlias())
                && oldEntry.getRatingsCount() == newEntry.getRatingsCount()
                && oldEntry.getFollowersCount() == newEntry.getFollowersCount();
    }
}
