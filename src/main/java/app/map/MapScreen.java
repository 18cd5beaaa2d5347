package app.map;

import com.google.android.gms.maps.OnMapReadyCallback;

import java.util.ArrayList;
import java.util.List;

/** A screen showing places on a map; its marker controller holds the places shown. */
public class MapScreen {
    public final MarkerController markerController = new MarkerController();
    /** Told when the map fragment's map is ready (DispatchRunnable case 10 asks for it). */
    public OnMapReadyCallback mapReadyCallback;

    public static class MarkerController {
        public final List<Object> locations = new ArrayList<>();

        public void showLocations(List<?> shown) {
            locations.clear();
            locations.addAll(shown);
        }
    }
}
