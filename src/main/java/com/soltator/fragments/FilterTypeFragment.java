/*
 * Holds two adapters for one filter's options. FilterAdapter, the one the fragment installs, keeps
 * the full option list and a shown subset. Each edit in its search row reruns filter, which
 * rebuilds the subset by case-insensitive substring match and redraws. OptionsAdapter draws
 * checkable rows whose checked state is read from the fragment's currentFilter at each bind, and
 * applyOption toggles an option's name in that filter's selected collection.
 */
package com.soltator.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.filters.FilterCategory;
import app.fragments.FilterFacetClickListener;
import com.soltator.activities.FilterSelectActivity;
import soltator.web.app.R;
import app.listeners.DispatchingClickListener;

/**
 * One filter's options (argument "options"), with a search row on top narrowing them to the
 * typed text.
 */
public class FilterTypeFragment extends Fragment {
    public FilterAdapter adapter;
    /** The filter whose options are picked here. */
    public FilterCategory currentFilter;

    /**
     * False while no filter is set, so every row shows unchecked until currentFilter is assigned.
     */
    public static boolean isOptionSelected(FilterTypeFragment fragment, FilterSelectActivity.FilterOption option) {
        return fragment.currentFilter != null && fragment.currentFilter.selected.contains(option.name);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        // Both a missing arguments bundle and a missing key give an empty list, leaving only the
        // search row.
        String[] options = getArguments() != null ? getArguments().getStringArray("options") : null;
        // Arrays.asList returns a fixed-size list backed by the array; the adapter only reads it.
        adapter = new FilterAdapter(options != null ? Arrays.asList(options) : new ArrayList<>());
        list.setAdapter(adapter);
        return list;
    }

    /** The search row, then the options holding the typed text. */
    public static class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final List<String> options;
        public final List<String> shown = new ArrayList<>();

        public FilterAdapter(List<String> options) {
            this.options = options;
            // Every option shows until text is typed.
            shown.addAll(options);
        }

        public void filter(String text) {
            shown.clear();
            for (String option : options) {
                // Locale.ROOT keeps the match independent of the device language. Empty text
                // matches every option, since contains("") is true. For example, "red" matches
                // "Dry Red" and "RED blend".
                if (option.toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT))) {
                    shown.add(option);
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            // Type 0 is the search row at position 0; type 1 is an option row.
            return position == 0 ? 0 : 1;
        }

        @Override
        public int getItemCount() {
            // One extra row for the search field, so text that matches nothing leaves only that
            // row.
            return shown.size() + 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 0) {
                return new SearchViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_search_row, parent, false));
            }
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the plain
            // TextView.
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Position 0 is the search row and is never rebound, so its typed text stays. Option
            // rows read shown at position - 1.
            if (position > 0) {
                ((TextView) holder.itemView).setText(shown.get(position - 1));
            }
        }

        public static class SearchViewHolder extends RecyclerView.ViewHolder {
            public final EditText searchInput;

            public SearchViewHolder(FilterAdapter adapter, View view) {
                super(view);
                searchInput = view.findViewById(R.id.filter_search);
                searchInput.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Runs after every edit, including deletions, so clearing the field brings
                        // back all options.
                        adapter.filter(s.toString());
                    }
                });
                view.findViewById(R.id.clear_search).setOnClickListener(new DispatchingClickListener(this, 19));
            }
        }
    }

    /**
     * The options of a filter with their result counts. A tap picks or drops an option; picking one
     * that leaves no wines asks first while confirmEmptyResults is set.
     */
    public static class OptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final FilterTypeFragment filterTypeFragment;
        public final List<FilterSelectActivity.FilterOption> options;
        public boolean confirmEmptyResults = true;

        public OptionsAdapter(FilterTypeFragment filterTypeFragment, List<FilterSelectActivity.FilterOption> options) {
            this.filterTypeFragment = filterTypeFragment;
            this.options = options;
        }

        public int resultCount(FilterSelectActivity.FilterOption option) {
            // Returns the count already stored on the option, with no lookup.
            return option.count;
        }

        public void applyOption(int position, FilterSelectActivity.FilterOption option, FilterCategory filter) {
            // remove returns true only when the name was present, which makes a tap a toggle: with
            // "Red" selected, tapping Red drops it and tapping White adds White.
            if (!filter.selected.remove(option.name)) {
                filter.selected.add(option.name);
            }
            // Only this row's check mark changes, so only this row is redrawn.
            notifyItemChanged(position);
        }

        @Override
        public int getItemCount() {
            return options.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new CheckedTextView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FilterSelectActivity.FilterOption option = options.get(position);
            CheckedTextView row = (CheckedTextView) holder.itemView;
            row.setText(option.name);
            // The checked state is recomputed from the filter at each bind rather than kept in the
            // row, so recycled rows show the right state.
            row.setChecked(isOptionSelected(filterTypeFragment, option));
            // A new listener is made at each bind, holding this row's option and position and the
            // filter current at bind time. A row keeps that filter until it is bound again.
            row.setOnClickListener(new FilterFacetClickListener(this, option, position, filterTypeFragment.currentFilter));
        }
    }
}
