package helpers;

import android.app.Activity;

import java.util.List;
import java.util.Map;

import web.WebLaunchOptions;
import web.WebLauncher;

/** The carrier's tracking page of a wine-club box. */
public class ShipmentHelper {

    /**
     * Opens the tracking link of the box's shipment: the one titled like the box, else the last one
     * listed. Nothing opens when that shipment has no link.
     */
    public static void openTracking(Activity activity, String boxTitle, List<?> shipments) {
        Map<?, ?> shipment = null;
        for (Object item : shipments) {
            if (item instanceof Map && (shipment == null || !boxTitle.equals(shipment.get("title")))) {
                shipment = (Map<?, ?>) item;
            }
        }
        if (shipment != null && shipment.get("tracking_url") != null) {
            WebLauncher.open(String.valueOf(shipment.get("tracking_url")), activity, new WebLaunchOptions());
        }
    }
}
