/*
 * Shows a list of merchants, given as text ids in the "merchant_ids" argument, and fills in their
 * names as a repository publishes maps of merchants. onCreateView copies the ids into both the
 * fragment's merchants list and the adapter's own id list. It then observes the repository's
 * merchantMap for the view's lifetime and queues a task on the repository's executor. Each
 * published map is merged into the adapter's id-to-merchant map, and the whole list is redrawn.
 * The activity-scoped ExplorerViewModel gives this screen the same search object as other
 * fragments of the same activity.
 */
package com.soltator.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.databasemanager.vivinomodels.WineExplorerSearch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.dispatch2.TaskRunnable;
import app.feed.handlers.CallbackHandler;
import app.listeners2.ActionClickListener;
import soltator.web.app.R;

/**
 * The merchant filter of the explorer: the merchants (argument "merchant_ids") to pick from; a pick
 * opens the results of the current search at that merchant.
 */
public class FilterMerchantFragment extends Fragment {

    /** The explorer's search, shared by its filter screens. */
    public static class ExplorerViewModel extends ViewModel {
        /**
         * Each view model starts with a new empty search. The provider hands out one view model
         * per activity, so the search is shared rather than rebuilt per fragment.
         */
        public WineExplorerSearch currentSearch = new WineExplorerSearch();

        public WineExplorerSearch getCurrentSearch() {
            return currentSearch;
        }
    }

    /** A filter's values, by id. */
    public static class FilterValues {
        public final List<String> ids = new ArrayList<>();
    }

    public ExplorerViewModel explorerViewModel;
    /** The merchants' names, read for the ids shown. */
    public final MerchantRepository repository = new MerchantRepository();
    /** The ids (as text) of the merchants to pick from. */
    public final List<String> merchants = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Scoped to the activity, not the fragment, so the same instance and its search outlive
        // this fragment's view.
        explorerViewModel = new ViewModelProvider(requireActivity()).get(ExplorerViewModel.class);
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_filter_merchant, container, false);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        MerchantAdapter adapter = new MerchantAdapter(this);
        // The fragment must be created with arguments holding "merchant_ids": requireArguments
        // throws IllegalStateException without a bundle, and addAll throws NullPointerException on
        // a null list.
        merchants.addAll(requireArguments().getStringArrayList("merchant_ids"));
        // The rows come from the adapter's own copy of the ids, so later changes to merchants do
        // not change the row count.
        adapter.filterValues.ids.addAll(merchants);
        list.setAdapter(adapter);
        // The names come as the repository reads the merchants, from the database or else the server.
        repository.merchantMap.observe(getViewLifecycleOwner(), map -> {
            // putAll merges rather than replaces: names from earlier maps stay, and a later map
            // overwrites entries with the same id.
            adapter.merchants.putAll(map);
            adapter.notifyDataSetChanged();
        });
        repository.executor.execute(new TaskRunnable(repository, MerchantRepository.collectMerchantIds(merchants), new CallbackHandler(this, 0), 2));
        return list;
    }

    /** The ids from the given position on. */
    public List<String> collectIds(List<String> ids, int from) {
        // subList is only a view, so it is copied and later changes to ids do not reach the
        // result; for ids [a, b, c] and from 1 this gives [b, c], from equal to the size gives an
        // empty list, and from past the size throws IndexOutOfBoundsException.
        return new ArrayList<>(ids.subList(from, ids.size()));
    }

    public static class MerchantAdapter extends RecyclerView.Adapter<MerchantViewHolder> {
        public final FilterMerchantFragment outer;
        public final FilterValues filterValues = new FilterValues();
        /**
         * Keyed by number, while the rows hold text ids; onBindViewHolder parses one into the
         * other.
         */
        public final Map<Long, Merchant> merchants = new HashMap<>();

        public MerchantAdapter(FilterMerchantFragment outer) {
            this.outer = outer;
        }

        @Override
        public int getItemCount() {
            // Counts ids, not names received, so rows exist before their names arrive.
            return filterValues.ids.size();
        }

        @Override
        public MerchantViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MerchantViewHolder holder = new MerchantViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_merchant_item, parent, false));
            // The listener is attached once, when the holder is created, so recycled holders do
            // not stack listeners on rebind.
            holder.itemView.setOnClickListener(new ActionClickListener(this, holder, 9));
            return holder;
        }

        @Override
        public void onBindViewHolder(MerchantViewHolder holder, int position) {
            // An id such as "42" looks up key 42L; a non-numeric id throws NumberFormatException.
            // An id with no merchant yet shows a blank name until a later map fills it in.
            Merchant merchant = merchants.get(Long.parseLong(filterValues.ids.get(position)));
            holder.name.setText(merchant != null ? merchant.getName() : "");
        }
    }

    public static class MerchantViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;

        public MerchantViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
        }
    }
}
