/*
 * Lists override keys in a RecyclerView, sorted with NAME_ORDER, and narrows them through a
 * substring filter. Each bound row shows the key name, its current value and the override text
 * held by valueResolver. It picks a numeric or text keyboard depending on whether that value
 * parses as a long. The text watcher and reset click listener are attached once per holder in
 * onCreateViewHolder, not on each bind. The filter replaces visibleItems and pushes a DiffUtil
 * result to the adapter, so rows animate instead of the whole list redrawing.
 */
package app.adapters;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;

import injection.OverridesEntryPoint;
import app.listeners2.ActionClickListener;
import app.locator.ServiceLocator;
import app.navigation.OverrideKey;
import app.navigation.OverrideResolver;
import navigation.OverrideStorage;
import app.navigation.RemoteConfig;
import sorting.Sorters;
import app.ui.ViewInflater;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import soltator.web.app.R;

public class OverrideTweaksAdapter extends RecyclerView.Adapter<OverrideTweaksAdapter.OverrideTweaksViewHolder> implements Filterable {
    public static final Comparator<OverrideKey> NAME_ORDER = Sorters.OVERRIDE_KEY_ORDER;
    /**
     * All keys in sorted order; filtering never changes this array, only visibleItems.
     */
    public final OverrideKey[] items;
    public List<OverrideKey> visibleItems;
    public final OverrideResolver valueResolver;
    /**
     * True only while onBindViewHolder is writing into a row, so text changes made in that window
     * can be told apart from user edits.
     */
    public boolean binding;
    public OverrideStorage overrides;

    public OverrideTweaksAdapter(OverrideKey[] keys, OverrideResolver valueResolver) {
        this.items = keys;
        // Arrays.asList is backed by the array, so the in-place sort on the next line also orders
        // visibleItems; that sort also reorders the caller's array.
        this.visibleItems = Arrays.asList(items);
        Arrays.sort(this.items, NAME_ORDER);
        this.valueResolver = valueResolver;
        // Use default overrides storage
        overrides = ((OverridesEntryPoint) ServiceLocator.get(CoreApplication.appContext, OverridesEntryPoint.class)).overrideStorage();
    }

    public final OverrideKey getItem(int position) {
        return visibleItems.get(position);
    }

    @Override
    public Filter getFilter() {
        // A new filter is made on each call; every one of them writes into this adapter.
        return new OverrideTweaksFilter(this);
    }


    @Override
    public int getItemCount() {
        return visibleItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull OverrideTweaksViewHolder holder, int position) {
        binding = true;
        OverrideKey e = visibleItems.get(position);
        holder.nameText.setText(e.toString());
        // Keys with type 1 show the live value read from RemoteConfig under the key name; all
        // others show a fixed message.
        if (e.type == 1) {
            holder.valueText.setText(RemoteConfig.getInstance().getValue(e.toString()));
        } else {
            holder.valueText.setText("Please check on Split dashboard for actual value");
        }
        holder.overrideInput.setText(valueResolver.getOverride(e.toString()));
        try {
            // The parse only picks the keyboard: 42 gives a number keyboard, while 1.5, an empty
            // value or the fixed message fail to parse and give a text keyboard.
            Long.parseLong(holder.valueText.getText().toString());
            holder.overrideInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        } catch (Exception ee) {
            holder.overrideInput.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        binding = false;
    }

    @NonNull
    @Override
    public OverrideTweaksViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        OverrideTweaksViewHolder holder = new OverrideTweaksViewHolder(ViewInflater.inflate(parent, R.layout.item_override_tweaks, parent, false));
        holder.overrideInput.addTextChangedListener(new OverrideTextWatcher(this, holder));
        holder.resetButton.setOnClickListener(new ActionClickListener(this, holder, 2));
        return holder;
    }

    public static class OverrideTweaksViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;
        public final TextView valueText;
        public final EditText overrideInput;
        public final Button resetButton;

        public OverrideTweaksViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.key_name);
            valueText = itemView.findViewById(R.id.key_value);
            overrideInput = itemView.findViewById(R.id.key_override);
            resetButton = itemView.findViewById(R.id.key_reset);
        }
    }

    public class OverrideTweaksFilter extends Filter {
        private final OverrideTweaksAdapter adapter;

        public OverrideTweaksFilter(OverrideTweaksAdapter overrideTweaksAdapter) {
            this.adapter = overrideTweaksAdapter;
        }

        @Override
        public Filter.FilterResults performFiltering(CharSequence charSequence) {
            FilterResults results = new FilterResults();
            // An empty or null query restores every key.
            if (TextUtils.isEmpty(charSequence)) {
                results.values = Arrays.asList(this.adapter.items);
                results.count = this.adapter.items.length;
            } else {
                ArrayList arrayList = new ArrayList();
                for (Enum key : this.adapter.items) {
                    // Both sides are lowercased in the default locale, so the query tok matches a
                    // key named TOKEN_TTL; results keep the sorted order of items.
                    if (key.toString().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                        arrayList.add(key);
                    }
                }
                results.values = arrayList;
                results.count = arrayList.size();
            }
            return results;
        }

        @Override
        public void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
            OverrideTweaksAdapter overrideTweaksAdapter = this.adapter;
            List<OverrideKey> oldItems = overrideTweaksAdapter.visibleItems;
            // publishResults runs on the main thread after performFiltering ran on a worker
            // thread, so the list is swapped here and the old list is kept for the diff.
            overrideTweaksAdapter.visibleItems = (List) filterResults.values;
            // detectMoves is true, so keys that change position are reported as moves rather than
            // as a removal plus an insertion.
            DiffUtil.calculateDiff(new OverrideDiffCallback(overrideTweaksAdapter, oldItems, overrideTweaksAdapter.visibleItems), true).dispatchUpdatesTo(this.adapter);
        }
    }
}
