/*
 * Base of the user list's single-row sections: it fixes the count at one row, inflates
 * user_list_row and puts the given string resource in its text view. show and hide change the
 * inherited visible flag and call refresh only when the flag really changes.
 */
package app.userlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import section.SectionAdapter;
import section.SectionHost;
import soltator.web.app.R;

/** A user-list section of one plain row showing a text, toggled with show and hide. */
public class RowSection extends SectionAdapter {
    public final FragmentActivity activity;
    /**
     * String resource id shown by the row, set once by the subclass constructor.
     */
    private final int textId;

    public RowSection(SectionHost host, FragmentActivity activity, boolean visible, int textId) {
        super(host);
        this.activity = activity;
        this.visible = visible;
        this.textId = textId;
    }

    public void show() {
        // A show on a visible section does nothing, so repeated calls refresh once.
        if (!visible) {
            visible = true;
            refresh();
        }
    }

    public void hide() {
        if (visible) {
            visible = false;
            refresh();
        }
    }

    @Override
    public int getItemCount() {
        // One row, whatever visible holds.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // With attachToRoot false, the parent only supplies layout params, and the RecyclerView
        // adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_list_row, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.user_list_row_text)).setText(textId);
    }
}
