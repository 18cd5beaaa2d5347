/*
 * Extends RowSection with its own layout. Each header view gets a horizontal RecyclerView fed by
 * one FriendsAdapter made in the constructor, and binding sets the title text. updateHeader
 * redraws the section through refresh.
 */
package app.userlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.FriendsAdapter;
import section.SectionHost;
import soltator.web.app.R;

/** The user list's header: a title over a sideways list of the user's friends. */
public class HeaderAdapter extends RowSection {
    public final FriendsAdapter friendsAdapter;

    public HeaderAdapter(SectionHost host, FragmentActivity activity, boolean visible) {
        super(host, activity, visible, R.string.user_list_header);
        // One FriendsAdapter serves the section for its whole life, so every header view made
        // shows the same friends list and keeps it when the view is made again.
        this.friendsAdapter = new FriendsAdapter(activity);
    }

    /** Redraws the header after its friends changed. */
    public void updateHeader() {
        refresh();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_list_header, parent, false);
        RecyclerView friends = view.findViewById(R.id.user_list_friends);
        // A horizontal LinearLayoutManager, not reversed, lays the friends out side by side.
        friends.setLayoutManager(new LinearLayoutManager(parent.getContext(), LinearLayoutManager.HORIZONTAL, false));
        friends.setAdapter(friendsAdapter);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the view.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.user_list_row_text)).setText(R.string.user_list_header);
    }
}
