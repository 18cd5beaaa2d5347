package holders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import soltator.web.app.R;

/**
 * A super card row: title, headline, the wine and a countdown for offers that end.
 */
public class SuperCardViewHolder extends RecyclerView.ViewHolder {

    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView wineText;
    public final TextView countdownText;

    public SuperCardViewHolder(View itemView) {
        super(itemView);
        titleText = itemView.findViewById(R.id.super_card_title);
        subtitleText = itemView.findViewById(R.id.super_card_subtitle);
        wineText = itemView.findViewById(R.id.super_card_wine);
        countdownText = itemView.findViewById(R.id.super_card_countdown);
    }
}
