package app.navigation;

import com.soltator.jsonModels.ShipTo;

/**
 * What a country's shipping price depends on, from its address format's ship_to.
 */
public class ShipToRules {

    public static boolean usesZipCode(ShipTo shipTo) {
        return shipTo != null && shipTo.by_zip_code;
    }

    public static boolean usesState(ShipTo shipTo) {
        return shipTo != null && shipTo.by_state;
    }
}
