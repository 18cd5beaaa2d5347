package helpers;

import android.app.Activity;

import api.ApiClient;
import app.navigation.AddressValidator;

/**
 * Looks an address field up on the server: a known value comes back with the place it names.
 */
public class AddressLookup {

    public static void lookup(Activity activity, String field, String value, String countryCode,
                              AddressValidator.FieldCallback callback) {
        ApiClient.getInstance().getService().lookupAddress(countryCode, field, value)
                .enqueue(new AddressValidator.AddressAnswer(activity, callback));
    }
}
