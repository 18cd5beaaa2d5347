/*
 * Builds the view holder for one row of a profile band. It inflates the shared section-row layout
 * and finds the title and inner list once, so each bind only sets text. The inner list scrolls
 * horizontally, and rows that show only a title hide it with showList(false). TextHolder casts its
 * root view to TextView, so its item layout's root must be a TextView.
 */
package app.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ViewInflater;
import soltator.web.app.R;

/**
 * A profile band's row: a title and, for bands of items, a horizontal list.
 */
public class ProfileRowHolder extends RecyclerView.ViewHolder {
    public final TextView title;
    public final RecyclerView list;

    public ProfileRowHolder(ViewGroup parent) {
        super(ViewInflater.inflate(parent, R.layout.profile_section_row, parent, false));
        title = itemView.findViewById(R.id.title);
        list = itemView.findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(parent.getContext(), RecyclerView.HORIZONTAL, false));
    }

    /** A list item showing one text. */
    public static class TextHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public TextHolder(ViewGroup parent) {
            super(ViewInflater.inflate(parent, R.layout.profile_section_item, parent, false));
            text = (TextView) itemView;
        }
    }

    public void showList(boolean shown) {
        // GONE rather than INVISIBLE, so a hidden list takes no space and the row shrinks to its
        // title.
        list.setVisibility(shown ? View.VISIBLE : View.GONE);
    }
}
