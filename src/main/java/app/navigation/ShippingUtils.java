package app.navigation;

import com.soltator.jsonModels.ShipTo;

/**
 * Shipping rules of an address format.
 */
public class ShippingUtils {

    /** A country's format names where it ships to; without it, nothing ships there. */
    public static boolean isShippingAllowed(ShipTo shipTo) {
        return shipTo != null;
    }
}
