package address;

import java.io.Serializable;
import java.util.Map;

import app.delivery.DeliveryOption;

/**
 * What an address form hands back: the address, and a geocode request when the address still
 * needs its coordinates looked up.
 */
public class AddressResult implements Serializable {
    public Map<String, String> address;
    public GeocodeRequest geocodeRequest;
    /** The delivery chosen for the order the address is for. */
    public DeliveryOption deliveryOption;

    /** The text to look the address's coordinates up by. */
    public static class GeocodeRequest implements Serializable {
        public String query;
    }
}
