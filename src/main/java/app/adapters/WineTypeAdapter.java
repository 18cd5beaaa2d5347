/*
 * Offers every WineType, in enum declaration order, as a row whose label comes from WineTypeNames
 * using the application context. A row gets a checkmark when its type equals selectedType; with no
 * selected type, no row is checked.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.WineType;

import formatting.WineTypeNames;

import soltator.web.app.R;

public class WineTypeAdapter extends BaseAdapter {
    public LayoutInflater mInflater;
    public WineType selectedType = null;

    public static class WineTypeViewHolder {
        public TextView nameText;
    }

    public WineTypeAdapter(AppCompatActivity currentActivity) {
        this.mInflater = (LayoutInflater) currentActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public WineTypeAdapter(AppCompatActivity currentActivity, WineType type) {
        this.selectedType = type;
        this.mInflater = (LayoutInflater) currentActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Position maps straight to the enum ordinal, so count, item and view all index
        // WineType.values().
        return WineType.values().length;
    }

    @Override
    public Object getItem(int position) {
        return WineType.values()[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WineTypeViewHolder holder;
        if (convertView == null || convertView.getTag() == null) {
            // Inflating with the parent but without attaching lets the parent's layout params
            // apply to the row.
            convertView = mInflater.inflate(R.layout.select_winetype_item, parent, false);
            holder = new WineTypeViewHolder();
            holder.nameText = convertView.findViewById(R.id.txtWineType);
            convertView.setTag(holder);
        } else {
            holder = (WineTypeViewHolder) convertView.getTag();
        }

        WineType type = WineType.values()[position];
        holder.nameText.setText(WineTypeNames.getName(type, CoreApplication.appContext));

        // equals is called on the row type, so a null selectedType matches no row and throws
        // nothing.
        if (type.equals(this.selectedType)) {
            holder.nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_checkmark, 0);
        } else {
            // Cleared so a recycled row does not keep an earlier checkmark.
            holder.nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        return convertView;
    }
}
