package app.adapters;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import java.util.Map;

/**
 * Stores what is typed in a row's override field as the override of that row's key; an emptied
 * field removes it. Text set while the adapter binds the row is not stored.
 */
public class OverrideTextWatcher implements TextWatcher {
    public final OverrideTweaksAdapter adapter;
    public final OverrideTweaksAdapter.OverrideTweaksViewHolder holder;

    public OverrideTextWatcher(OverrideTweaksAdapter adapter, OverrideTweaksAdapter.OverrideTweaksViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int position = holder.getAdapterPosition();
        if (adapter.binding || position < 0) {
            return;
        }
        String key = adapter.getItem(position).toString();
        Map<String, String> map = adapter.overrides.getOverrides();
        if (TextUtils.isEmpty(s)) {
            map.remove(key);
        } else {
            map.put(key, s.toString());
        }
        adapter.overrides.setOverrides(map);
    }
}
