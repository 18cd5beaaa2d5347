/*
 * A Runnable whose caseId picks the work done on an address result. Only case 6 does anything, and
 * any other value returns at once. Case 6 geocodes the result's query and writes the first match's
 * coordinates into the address map as strings. It then hands the result to the subscription
 * activity on its UI thread.
 */
package dispatch;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.util.Log;

import com.soltator.marketsection.activities.IxdaTixSubscriptionManagementActivity2;

import address.AddressResult;

import java.util.List;

/**
 * Background work on an address result, chosen by its case number.
 */
public final class IntentHandler implements Runnable {
    public final Object target;
    public final Intent data;
    public final AddressResult addressResult;
    public final int caseId;

    public IntentHandler(Object target, Intent data, AddressResult addressResult, int caseId) {
        this.target = target;
        this.data = data;
        this.addressResult = addressResult;
        this.caseId = caseId;
    }

    @Override
    public void run() {
        switch (caseId) {
            case 6: {
                // Subscription management: the address's coordinates are looked up, then the
                // shipping address is updated on the main thread.
                IxdaTixSubscriptionManagementActivity2 activity = (IxdaTixSubscriptionManagementActivity2) target;
                try {
                    // With no geocoder available, or on any lookup error, the coordinates stay as
                    // they were and the update below still runs.
                    if (Geocoder.isPresent()) {
                        // A blocking lookup that asks for at most one match, so run() belongs on a
                        // background thread.
                        List<Address> found = new Geocoder(activity).getFromLocationName(addressResult.geocodeRequest.query, 1);
                        if (found != null && !found.isEmpty()) {
                            // Stored as text, e.g. latitude 48.85 becomes "48.85".
                            addressResult.address.put("latitude", String.valueOf(found.get(0).getLatitude()));
                            addressResult.address.put("longitude", String.valueOf(found.get(0).getLongitude()));
                        }
                    }
                } catch (Exception e) {
                    Log.e("IntentHandler", "geocode", e);
                }
                // Posted to the activity's main thread and reached even when geocoding failed.
                activity.runOnUiThread(() -> activity.updateShippingAddress(addressResult));
                return;
            }
            default:
        }
    }
}
