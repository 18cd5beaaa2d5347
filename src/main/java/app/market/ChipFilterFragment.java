package app.market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import app.dispatch.DispatchRunnable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A filter of options (argument "options") shown as a grid of checkable chips; the chosen ones
 * stand as closable chips on top. Loading the options again clears the choice.
 */
public class ChipFilterFragment extends Fragment {
    /** Columns of the options grid. */
    public static int columnCount = 2;

    public final ListBand listBand = new ListBand();
    public ChipGroup chipGroup;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        chipGroup = new ChipGroup(inflater.getContext());
        root.addView(chipGroup);
        RecyclerView grid = new RecyclerView(inflater.getContext());
        grid.setLayoutManager(new GridLayoutManager(inflater.getContext(), columnCount));
        grid.setAdapter(listBand.chipAdapter);
        root.addView(grid);
        listBand.chipAdapter.chipGroup = chipGroup;
        String[] options = getArguments() != null ? getArguments().getStringArray("options") : null;
        new ChipLoader(this).load(options != null ? Arrays.asList(options) : new ArrayList<>());
        return root;
    }

    /**
     * Fills the group with one chip per chosen option of the band; with closable, a chip's close
     * icon takes the option out of the choice.
     */
    public static void bindChips(ListBand band, ChipGroup group, boolean closable) {
        group.removeAllViews();
        for (String option : band.chipAdapter.selected) {
            Chip chip = new Chip(group.getContext());
            chip.setText(option);
            chip.setCloseIconVisible(closable);
            chip.setOnCloseIconClickListener(v -> band.chipAdapter.toggle(option));
            group.addView(chip);
        }
    }

    /** The options and their chip grid. */
    public static class ListBand {
        public final List<String> options = new ArrayList<>();
        public final ChipAdapter chipAdapter = new ChipAdapter(this);
    }

    /** The options as checkable chips; remembers which are chosen. */
    public static class ChipAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final ListBand band;
        public final Set<String> selected = new LinkedHashSet<>();
        public ChipGroup chipGroup;

        public ChipAdapter(ListBand band) {
            this.band = band;
        }

        public void clearSelection() {
            selected.clear();
        }

        /** Chooses the option, or drops it when chosen; the grid and the chosen chips follow. */
        public void toggle(String option) {
            if (!selected.remove(option)) {
                selected.add(option);
            }
            notifyDataSetChanged();
            if (chipGroup != null) {
                bindChips(band, chipGroup, true);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Chip chip = new Chip(parent.getContext());
            chip.setCheckable(true);
            return new RecyclerView.ViewHolder(chip) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            String option = band.options.get(position);
            Chip chip = (Chip) holder.itemView;
            chip.setText(option);
            chip.setChecked(selected.contains(option));
            chip.setOnClickListener(v -> toggle(option));
        }

        @Override
        public int getItemCount() {
            return band.options.size();
        }
    }

    /** Puts the options in the band and hands them to the chips. */
    public static class ChipLoader {
        public final ChipFilterFragment fragment;

        public ChipLoader(ChipFilterFragment fragment) {
            this.fragment = fragment;
        }

        public void load(List<String> options) {
            fragment.listBand.options.clear();
            fragment.listBand.options.addAll(options);
            new ChipsCallback(fragment).onLoaded(fragment.chipGroup);
        }

        /** Told when the options are in. */
        public static class ChipsCallback {
            public final ChipFilterFragment outer;

            public ChipsCallback(ChipFilterFragment outer) {
                this.outer = outer;
            }

            public void onLoaded(ChipGroup group) {
                group.post(new DispatchRunnable(this, group, 20));
            }
        }
    }
}
