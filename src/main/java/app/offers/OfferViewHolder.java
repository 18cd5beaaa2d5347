package app.offers;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of an offers list: the wine's name; a tap opens its quantity picker at its price.
 */
public class OfferViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;

    public OfferViewHolder(View itemView) {
        super(itemView);
        nameView = itemView.findViewById(android.R.id.text1);
    }
}
