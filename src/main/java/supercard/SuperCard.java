package supercard;

import com.soltator.restmanager.vivinomodels.VintageBackend;

import java.io.Serializable;

/**
 * A market super card.
 */
public class SuperCard {

    /** The wine a card shows, handed to the signals screen under "super_card_model". */
    public static class BandItem implements Serializable {
        public VintageBackend vintage;
    }
}
