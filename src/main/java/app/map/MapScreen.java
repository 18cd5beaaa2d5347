package app.map;

import java.util.ArrayList;
import java.util.List;

/** A screen showing places on a map; its marker controller holds the places shown. */
public class MapScreen {
    public final MarkerController markerController = new MarkerController();

    public static class MarkerController {
        public final List<Object> locations = new ArrayList<>();

        public void showLocations(List<?> shown) {
            locations.clear();
            locations.addAll(shown);
        }
    }
}
