/*
 * Looks up the status card's views once, when the holder is made, so each bind can set them
 * without searching the layout again. Every field is a view of wine_club_status_card, and
 * StatusBinderBase and its subclasses write to them directly.
 */
package ixdatix;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.marketsection.R;

/**
 * The views of a subscription status card.
 */
public class StatusHolder extends RecyclerView.ViewHolder {
    /**
     * This is the view whose background colour bindStatus sets.
     */
    public final View card;
    public final TextView titleText;
    public final TextView messageText;
    public final TextView detailText;
    /**
     * The icon, note, detail and two buttons start each bind hidden; StatusBinderBase resets them.
     */
    public final ImageView statusIcon;
    public final View noteView;
    public final Button addressButton;
    public final Button actionButton;

    public StatusHolder(View itemView) {
        super(itemView);
        card = itemView.findViewById(R.id.card_view);
        titleText = itemView.findViewById(R.id.title);
        messageText = itemView.findViewById(R.id.message);
        detailText = itemView.findViewById(R.id.detail);
        statusIcon = itemView.findViewById(R.id.status_icon);
        noteView = itemView.findViewById(R.id.note);
        addressButton = itemView.findViewById(R.id.address_button);
        actionButton = itemView.findViewById(R.id.action_button);
    }
}
