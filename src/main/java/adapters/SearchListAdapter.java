/*
 * Flattens grouped search results into one ListView list with two kinds of row: headers for wine
 * types and rows for wines. The kind is decided by the class of each element in rows. Declaring
 * two view types makes ListView recycle headers only into headers and wine rows only into wine
 * rows. That is what lets getView cast convertView without checking it.
 */
package adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.restmanager.jsonModels.SearchWines;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import soltator.web.app.R;

/**
 * Search results grouped by wine type: a title row for each type, then one row per wine (its
 * latest vintage's name).
 */
public class SearchListAdapter extends BaseAdapter {
    public final Activity activity;
    /** WineType title rows and SearchWines wine rows, in list order. */
    public final List<Object> rows = new ArrayList<>();

    public SearchListAdapter(Activity activity, List<Map.Entry<WineType, List<SearchWines>>> groups) {
        this.activity = activity;
        // Group order is kept. [(red, [w1, w2]), (white, [w3])] gives rows [red, w1, w2, white,
        // w3], which is five rows.
        for (Map.Entry<WineType, List<SearchWines>> group : groups) {
            rows.add(group.getKey());
            rows.addAll(group.getValue());
        }
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so a row's id changes whenever the rows before it shift.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position) instanceof WineType ? 0 : 1;
    }

    @Override
    public boolean isEnabled(int position) {
        // Only wine rows are enabled, so headers take no taps.
        return getItemViewType(position) == 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object item = rows.get(position);
        if (item instanceof WineType) {
            TextView title = (TextView) (convertView != null ? convertView
                    : activity.getLayoutInflater().inflate(R.layout.wine_type_header, parent, false));
            // The header text is the WineType's toString.
            title.setText(item.toString());
            return title;
        }
        TextView row = (TextView) (convertView != null ? convertView
                : activity.getLayoutInflater().inflate(R.layout.wine_list_item, parent, false));
        SearchWines wine = (SearchWines) item;
        // Only the first vintage's name is shown, so an empty vintages list throws here.
        row.setText(wine.vintages.get(0).getName());
        return row;
    }
}
