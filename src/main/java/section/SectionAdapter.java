package section;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One section of a SectionHost's list: its own rows, created and bound with positions inside the
 * section.
 */
public abstract class SectionAdapter {

    /** The view type a section's rows take. */
    public interface ViewTypeProvider {
        int getViewType();
    }

    public final SectionHost host;
    public final SectionHost parentAdapter;
    /** Maps a row of the whole list to the section's item index. */
    public final SectionHost positionMapper;
    /** The section asks for its title above its rows. */
    public boolean showHeader;
    /** A hidden section shows no rows. */
    public boolean visible = true;
    /** Set once the section's rows have been loaded. */
    public boolean loaded;

    public SectionAdapter(SectionHost host) {
        this.host = host;
        this.parentAdapter = host;
        this.positionMapper = host;
    }

    /** Redraws the list the section is in. */
    public void refresh() {
        host.notifyDataSetChanged();
    }

    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract int getItemCount();
}
