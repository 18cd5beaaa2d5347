package listeners;

import com.soltator.jsonModels.SignalType;
import com.soltator.marketsection.activities.SignalsActivity;

import supercard.SuperCard.BandItem;

/**
 * Tells the server the user finds the wine not for them, then closes the signals screen.
 */
public class NegativeClickListener extends SignalClickListener {

    public NegativeClickListener(SignalsActivity activity, BandItem bandItem, long vintageId, long wineId, long priceId, String uuid, String bandType) {
        super(activity, SignalType.Name.NEGATIVE_PREFERENCE, bandItem, vintageId, wineId, priceId, uuid, bandType);
    }
}
