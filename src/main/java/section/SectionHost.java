package section;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter made of sections, shown one after another in the order of sections
 * (hidden ones left out). Each section's rows take the section's index as their view type.
 */
public class SectionHost extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<SectionAdapter> sections = new ArrayList<>();

    private static int count(SectionAdapter section) {
        return section.visible ? section.getItemCount() : 0;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (SectionAdapter section : sections) {
            count += count(section);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        for (int i = 0; i < sections.size(); i++) {
            int count = count(sections.get(i));
            if (position < count) {
                return i;
            }
            position -= count;
        }
        throw new IndexOutOfBoundsException("No section holds position " + position);
    }

    /** The position inside its section of a row of the whole list. */
    public int getLocalPosition(int position) {
        for (SectionAdapter section : sections) {
            int count = count(section);
            if (position < count) {
                return position;
            }
            position -= count;
        }
        throw new IndexOutOfBoundsException("No section holds position " + position);
    }

    public int getItemIndex(int position) {
        return getLocalPosition(position);
    }

    public int getTypeIndex(int position) {
        return getLocalPosition(position);
    }

    public SectionAdapter getAdapter(int index) {
        return sections.get(index);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return sections.get(viewType).onCreateViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        sections.get(getItemViewType(position)).onBindViewHolder(holder, getLocalPosition(position));
    }
}
