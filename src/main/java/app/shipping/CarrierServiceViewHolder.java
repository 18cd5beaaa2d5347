/*
 * Holds the four child views of a carrier_service_item row, looked up once in the constructor so
 * that binding can set them without searching the layout again; a lookup gives null when the
 * layout lacks that id.
 */
package app.shipping;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import soltator.web.app.R;

/**
 * A shipping service row: the choice, its name, delivery estimate and price.
 */
public class CarrierServiceViewHolder extends RecyclerView.ViewHolder {
    public final CompoundButton selector;
    public final TextView name;
    public final TextView estimate;
    public final TextView price;

    public CarrierServiceViewHolder(View itemView) {
        super(itemView);
        selector = itemView.findViewById(R.id.carrier_selector);
        name = itemView.findViewById(R.id.carrier_name);
        estimate = itemView.findViewById(R.id.carrier_estimate);
        price = itemView.findViewById(R.id.carrier_price);
    }
}
