/*
 * Lists a "none" row followed by one row per special, and marks as selected the row that matches
 * the fragment's selectedSpecial. Ids and names come from two argument lists matched by index.
 * selectSpecial stores the picked id on the fragment and redraws every row, so only the new pick
 * stays marked.
 */
package com.soltator.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.ui.actions.ActionClickListener;
import soltator.web.app.R;

/**
 * The specials filter of the explorer: "none" first, then the specials (arguments "special_ids"
 * and "special_names"); the picked one is kept in selectedSpecial.
 */
public class FilterSpecialFragment extends Fragment {

    /**
     * Null means no special is picked and marks the "none" row, which is how the screen starts.
     */
    public Integer selectedSpecial;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the merchant filter's layout; the cast requires its root view to be a
        // RecyclerView.
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_filter_merchant, container, false);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        Bundle args = requireArguments();
        list.setAdapter(new SpecialsAdapter(this, args.getIntegerArrayList("special_ids"), args.getStringArrayList("special_names")));
        return list;
    }

    public static class SpecialsAdapter extends RecyclerView.Adapter<SpecialViewHolder> {
        public final FilterSpecialFragment outer;
        public final List<Integer> specialIds;
        public final List<String> specialNames;

        public SpecialsAdapter(FilterSpecialFragment outer, List<Integer> specialIds, List<String> specialNames) {
            this.outer = outer;
            // A missing argument becomes an empty list, so the screen still shows the "none" row.
            this.specialIds = specialIds != null ? specialIds : new ArrayList<>();
            this.specialNames = specialNames != null ? specialNames : new ArrayList<>();
        }

        /** Picks a special, or none with null. */
        public void selectSpecial(Integer specialId) {
            outer.selectedSpecial = specialId;
            // A full redraw is needed because both the previously marked row and the newly marked
            // row change.
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // One extra row for "none" at position 0, so with no specials the count is 1.
            return specialIds.size() + 1;
        }

        @Override
        public SpecialViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            SpecialViewHolder holder = new SpecialViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_merchant_item, parent, false));
            holder.itemView.setOnClickListener(new ActionClickListener(this, holder, 9));
            return holder;
        }

        @Override
        public void onBindViewHolder(SpecialViewHolder holder, int position) {
            // Rows after the first are shifted by one: position 3 shows specialIds.get(2) and
            // specialNames.get(2), so the names list needs at least as many entries as the ids
            // list.
            Integer id = position == 0 ? null : specialIds.get(position - 1);
            holder.name.setText(position == 0 ? holder.itemView.getContext().getString(R.string.none) : specialNames.get(position - 1));
            // equals compares the Integer values, where == would compare object references.
            holder.itemView.setSelected(id == null ? outer.selectedSpecial == null : id.equals(outer.selectedSpecial));
        }
    }

    public static class SpecialViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;

        public SpecialViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
        }
    }
}
