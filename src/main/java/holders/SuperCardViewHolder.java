package holders;

import android.view.View;
import android.widget.ImageView;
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
    public final ImageView wineImage;
    /** Asks whether the wine is for the user (the signals screen). */
    public final View signalButton;
    public final TextView priceText;
    /** The countdown to the end of the card's deal, while one runs. */
    public android.os.CountDownTimer countdown;

    public SuperCardViewHolder(View itemView) {
        super(itemView);
        titleText = itemView.findViewById(R.id.super_card_title);
        subtitleText = itemView.findViewById(R.id.super_card_subtitle);
        wineText = itemView.findViewById(R.id.super_card_wine);
        countdownText = itemView.findViewById(R.id.super_card_countdown);
        wineImage = itemView.findViewById(R.id.super_card_image);
        signalButton = itemView.findViewById(R.id.super_card_signal);
        priceText = itemView.findViewById(R.id.super_card_price);
    }
}
