/*
 * Joins several ListView adapters into one list with a header per section, and implements
 * SectionIndexer so fast scroll can jump between sections. Sections live in an insertion-ordered
 * map from name to adapter. Each section takes one header row plus its adapter's count. Every
 * lookup walks the map from the start, subtracting whole section sizes until the position falls
 * inside a section. One shared observer is registered on every section, so a change in any section
 * refreshes the whole list. headerLayout must be set before the first header is drawn.
 */
package app.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

import soltator.web.app.R;

/**
 * A list in sections, in the order they were put: each section is a header row (headerLayout,
 * showing the section's name) followed by its own adapter's rows. The section names index the list.
 */
public class SectionIndexAdapter extends BaseAdapter implements SectionIndexer {

    /**
     * Headers take view type 0, so each section's own types are shifted to start after it.
     */
    public static final int TYPE_HEADER = 0;

    public final Context context;
    public final Map<String, Adapter> sections = new LinkedHashMap<>();
    public int headerLayout;

    /**
     * Forwards any section's change as a change of the combined list, since positions after that
     * section move.
     */
    public final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };

    public SectionIndexAdapter(Context context) {
        this.context = context;
    }

    public void put(String name, Adapter adapter) {
        // Putting an existing name replaces its adapter but keeps the section's place in the
        // order.
        sections.put(name, adapter);
        adapter.registerDataSetObserver(observer);
        notifyDataSetChanged();
    }

    public Adapter get(String name) {
        return sections.get(name);
    }

    public void clear() {
        for (Adapter adapter : sections.values()) {
            adapter.unregisterDataSetObserver(observer);
        }
        sections.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int count = 0;
        for (Adapter adapter : sections.values()) {
            // The +1 counts each section's header, so an empty section still shows its header:
            // sections of 3 and 0 rows give 5.
            count += adapter.getCount() + 1;
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // With section A of 2 rows and B of 1: position 0 is "A", 1–2 are A's rows 0–1, 3 is "B",
        // 4 is B's row 0; any later position returns null.
        for (Map.Entry<String, Adapter> section : sections.entrySet()) {
            int size = section.getValue().getCount() + 1;
            if (position == 0) {
                return section.getKey();
            }
            if (position < size) {
                return section.getValue().getItem(position - 1);
            }
            position -= size;
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        int types = 1;
        for (Adapter adapter : sections.values()) {
            types += adapter.getViewTypeCount();
        }
        return types;
    }

    @Override
    public int getItemViewType(int position) {
        // Gives each section its own range of types. If A has 2 types and B has 1, A's rows use
        // types 1–2 and B's rows use type 3. Positions past the end get IGNORE_ITEM_VIEW_TYPE.
        int typeOffset = 1;
        for (Adapter adapter : sections.values()) {
            int size = adapter.getCount() + 1;
            if (position == 0) {
                return TYPE_HEADER;
            }
            if (position < size) {
                return typeOffset + adapter.getItemViewType(position - 1);
            }
            position -= size;
            typeOffset += adapter.getViewTypeCount();
        }
        return IGNORE_ITEM_VIEW_TYPE;
    }

    @Override
    public boolean isEnabled(int position) {
        // Header rows cannot be clicked or selected.
        return getItemViewType(position) != TYPE_HEADER;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        for (Map.Entry<String, Adapter> section : sections.entrySet()) {
            int size = section.getValue().getCount() + 1;
            if (position == 0) {
                // Reuses a recycled view when given one, otherwise inflates headerLayout; the
                // layout must contain a TextView with id list_header_title.
                View header = convertView != null ? convertView : LayoutInflater.from(context).inflate(headerLayout, parent, false);
                ((TextView) header.findViewById(R.id.list_header_title)).setText(section.getKey());
                return header;
            }
            if (position < size) {
                // Row views come from the section's own adapter, given the position within that
                // section.
                return section.getValue().getView(position - 1, convertView, parent);
            }
            position -= size;
        }
        return null;
    }

    @Override
    public Object[] getSections() {
        // The section objects are the names, in insertion order.
        return sections.keySet().toArray();
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Returns the header position of the given section: sizes 3 and 1 (with headers 4 and 2)
        // give 0 for section 0 and 4 for section 1. An index past the last section gives the total
        // count.
        int position = 0;
        int index = 0;
        for (Adapter adapter : sections.values()) {
            if (index++ == sectionIndex) {
                return position;
            }
            position += adapter.getCount() + 1;
        }
        return position;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Subtracts each section's size until the position goes negative. With sizes 4 and 2,
        // position 5 becomes 1 and then -1, so it is in section 1. A position past the end maps to
        // the last section, and no sections give 0.
        int index = 0;
        for (Adapter adapter : sections.values()) {
            position -= adapter.getCount() + 1;
            if (position < 0) {
                return index;
            }
            index++;
        }
        return Math.max(0, index - 1);
    }
}
