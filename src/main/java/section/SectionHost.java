package section;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter made of sections, shown one after another in the order of sections.
 * Each section's rows take the section's index as their view type.
 */
public class SectionHost extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<SectionAdapter> sections = new ArrayList<>();

    @Override
    public int getItemCount() {
        int count = 0;
        for (SectionAdapter section : sections) {
            count += section.getItemCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        for (int i = 0; i < sections.size(); i++) {
            int count = sections.get(i).getItemCount();
            if (position < count) {
                return i;
            }
            position -= count;
        }
        throw new IndexOutOfBoundsException("No section holds position " + position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return sections.get(viewType).onCreateViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        for (SectionAdapter section : sections) {
            int count = section.getItemCount();
            if (position < count) {
                section.onBindViewHolder(holder, position);
                return;
            }
            position -= count;
        }
    }
}
