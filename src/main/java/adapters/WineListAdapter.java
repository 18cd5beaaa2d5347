/*
 * Adapts a list of VintageBackend to a ListView, one TextView row per vintage showing its name.
 * The list is held by reference, so the caller's later changes show up after notifyDataSetChanged.
 */
package adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soltator.restmanager.vivinomodels.VintageBackend;

import java.util.List;

import soltator.web.app.R;

/**
 * A list of wines (their vintages), one row each with the vintage's name.
 */
public class WineListAdapter extends BaseAdapter {
    public final Activity activity;
    public final List<VintageBackend> vintages;

    public WineListAdapter(Activity activity, List<VintageBackend> vintages) {
        this.activity = activity;
        this.vintages = vintages;
    }

    @Override
    public int getCount() {
        return vintages.size();
    }

    @Override
    public VintageBackend getItem(int position) {
        return vintages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the vintage's id rather than the position, so an item keeps its id when
        // rows move.
        return vintages.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, and only its text is set again.
        TextView row = (TextView) (convertView != null ? convertView
                : activity.getLayoutInflater().inflate(R.layout.wine_list_item, parent, false));
        row.setText(getItem(position).getName());
        return row;
    }
}
