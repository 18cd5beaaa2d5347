/*
 * Shows one section of a larger sectioned list, one row per ResultEntry, with the user's alias and
 * the ratings and followers counts. The section keeps its own items, but the host SectionHost owns
 * the rows on screen. So every change this section reports through listUpdateCallback is shifted
 * by offset(), the number of rows the visible sections above it take. Something like DiffUtil's
 * dispatchUpdatesTo can then drive only this section's rows inside the host list.
 */
package app.userlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.databasemanager.vivinomodels.UserStatistics;
import com.soltator.databasemanager.vivinomodels.WineImage;

import java.util.ArrayList;
import java.util.List;

import section.SectionAdapter;
import section.SectionHost;
import soltator.web.app.R;

/** The user list's section of users, one row each. */
public class UserAdapter extends SectionAdapter {

    /** A user as the list shows it, whichever model it came from. */
    public interface ResultEntry {
        int getRatingsCount();

        String getAlias();

        UserRelationship getUserRelationship();

        UserVisibility getVisibility();

        WineImage getWineImage();

        int getFollowersCount();

        Long getId();

        UserStatistics getUserStatistics();
    }

    public final FragmentActivity activity;
    /** The whole list the section is in. */
    public final SectionHost adapter;
    /**
     * Replaced as a whole from outside. getItemCount treats null as an empty section.
     */
    public List<ResultEntry> items = new ArrayList<>();
    /** Hands the section's row changes to the whole list, moved by the rows of the sections above. */
    public final ListUpdateCallback listUpdateCallback = new ListUpdateCallback() {
        @Override
        public void onInserted(int position, int count) {
            // Positions arrive section-local. With visible sections of 3 and 2 rows above this
            // one, an insert at 0 here is reported to the host at position 5.
            adapter.notifyItemRangeInserted(offset() + position, count);
        }

        @Override
        public void onRemoved(int position, int count) {
            adapter.notifyItemRangeRemoved(offset() + position, count);
        }

        @Override
        public void onMoved(int fromPosition, int toPosition) {
            adapter.notifyItemMoved(offset() + fromPosition, offset() + toPosition);
        }

        @Override
        public void onChanged(int position, int count, Object payload) {
            adapter.notifyItemRangeChanged(offset() + position, count, payload);
        }
    };

    public UserAdapter(SectionHost host, FragmentActivity activity) {
        super(host);
        this.activity = activity;
        this.adapter = host;
    }

    /**
     * Recomputed on every callback, so it follows sections shown or hidden since the last change.
     * It walks host.sections in order and stops at this section, adding only visible sections'
     * counts. For [A visible with 4 rows, B hidden with 7 rows, this] it returns 4. If this
     * section is not in the list, every visible section is summed.
     */
    private int offset() {
        int offset = 0;
        for (SectionAdapter section : adapter.sections) {
            if (section == this) {
                break;
            }
            if (section.visible) {
                offset += section.getItemCount();
            }
        }
        return offset;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Attach is false because the RecyclerView adds the row to its parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_list_user_item, parent, false);
        // The empty body is needed because RecyclerView.ViewHolder is abstract. The row's views
        // are looked up again on each bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The counts line formats the user_list_counts string with ratings first and followers
        // second.
        ResultEntry entry = items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.user_list_alias)).setText(entry.getAlias());
        ((TextView) holder.itemView.findViewById(R.id.user_list_counts)).setText(
                activity.getString(R.string.user_list_counts, entry.getRatingsCount(), entry.getFollowersCount()));
    }
}
