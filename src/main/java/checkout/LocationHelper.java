package checkout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import hosts.ActivityHost;

/**
 * Finds where the device is for an address form; its host is the screen asking.
 */
public class LocationHelper {
    public final Object host;
    public final Listener listener;

    public LocationHelper(ActivityHost host, Listener listener) {
        this.host = host;
        this.listener = listener;
    }

    /** Hands the last known location to the listener; called once the permission is granted. */
    @SuppressLint("MissingPermission")
    public void requestLocation() {
        LocationManager manager = (LocationManager) ((ActivityHost) host).activity.getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        for (String provider : manager.getProviders(true)) {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null && (location == null || last.getTime() > location.getTime())) {
                location = last;
            }
        }
        listener.onLocation(location);
    }

    public interface Listener {
        /** The location found, or null when the device knows none. */
        void onLocation(Location location);
    }
}
