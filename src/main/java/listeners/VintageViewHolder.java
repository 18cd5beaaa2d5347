/*
 * Holds one vintage card's views. The constructor looks up the wine image and the name, price and
 * rating texts in the card layout once, so binding code reads these fields instead of searching
 * the view tree each time.
 */
package listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import soltator.web.app.R;

/**
 * A vintage card of a market band.
 */
public class VintageViewHolder extends RecyclerView.ViewHolder {
    public final ImageView wineImage;
    public final TextView nameText;
    public final TextView priceText;
    public final TextView ratingText;

    public VintageViewHolder(View itemView) {
        super(itemView);
        wineImage = itemView.findViewById(R.id.wine_image);
        nameText = itemView.findViewById(R.id.wine_name);
        priceText = itemView.findViewById(R.id.wine_price);
        ratingText = itemView.findViewById(R.id.wine_rating);
    }
}
