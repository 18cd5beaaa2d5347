/*
 * Lists saved addresses as radio-button rows, whose checked state comes from each item's selected
 * flag. Selection is not handled here: clicks go to a shared click listener with case 8.
 * clearSelection only resets the flags and does not redraw, so callers must notify the adapter
 * afterwards. None of the methods here reads the country, region and format fields.
 */
package app.address;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.othermodels.Address;
import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.jsonModels.address.AddressFormat;

import java.util.List;

import addressform.AddressItem;
import app.listeners2.ActionClickListener;
import soltator.web.app.R;

/**
 * The user's saved addresses, one selectable row each.
 */
public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressViewHolder> {

    /**
     * Receives the chosen address together with its country code and address format.
     */
    public interface Listener {
        void onAddressSelected(Address address, String countryCode, AddressFormat addressFormat);
    }

    /**
     * Held by reference, not copied, so changes made to the caller's list must be followed by a
     * notify call.
     */
    public final List<AddressItem> items;
    public final Listener listener;
    public List<Country> countries;
    public List<Region> regions;
    public String defaultCountry;
    public String countryCode;
    public AddressFormat addressFormat;

    public AddressAdapter(List<AddressItem> items, Listener listener) {
        this.items = items;
        this.listener = listener;
    }

    public AddressItem getAddressItem(int position) {
        return items.get(position);
    }

    /**
     * Unselects every item but triggers no redraw.
     */
    public void clearSelection() {
        for (AddressItem item : items) {
            item.selected = false;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AddressViewHolder holder = new AddressViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.address_item, parent, false));
        // The holder is passed along so the shared handler can find the clicked row.
        holder.itemView.setOnClickListener(new ActionClickListener(this, holder, 8));
        return holder;
    }

    @Override
    public void onBindViewHolder(AddressViewHolder holder, int position) {
        AddressItem item = items.get(position);
        Address address = item.address;
        // Street, then zip and city. For example, street "Main St 1", zip "12345" and city "Oslo"
        // give "Main St 1, 12345 Oslo". A null part prints as "null" through string concatenation.
        holder.radioButton.setText(address.getStreet() + ", " + address.getZip() + " " + address.city);
        // Set on every bind because a recycled row otherwise keeps the previous row's checked
        // state.
        holder.radioButton.setChecked(item.selected);
    }

    public static class AddressViewHolder extends RecyclerView.ViewHolder {
        public final RadioButton radioButton;

        public AddressViewHolder(View itemView) {
            super(itemView);
            radioButton = itemView.findViewById(R.id.radio_button);
        }
    }
}
