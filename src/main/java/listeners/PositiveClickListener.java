package listeners;

import com.soltator.jsonModels.SignalType;
import com.soltator.marketsection.activities.SignalsActivity;

import supercard.SuperCard.BandItem;

/**
 * Tells the server the user finds the wine for them, then closes the signals screen.
 */
public class PositiveClickListener extends SignalClickListener {

    public PositiveClickListener(SignalsActivity activity, String bandType, BandItem bandItem, long priceId, long wineId, String uuid) {
        super(activity, SignalType.Name.POSITIVE_PREFERENCE, bandItem, activity.getIntent().getLongExtra("VINTAGE_ID", -1L), wineId, priceId, uuid, bandType);
    }
}
