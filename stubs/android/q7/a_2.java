// Stand-in for Google Maps' GoogleMap (shrunk name q7.a_2). Maps need Google Play services, which
// are not in this build, so no map is ever made; the app implements its click listener (d_2).
package q7;

import com.google.android.gms.maps.model.LatLng;

public final class a_2 {
    private a_2() {
    }

    /** Told where the map was tapped. */
    public interface d_2 {
        void onMapLocationClicked(LatLng position);
    }
}
