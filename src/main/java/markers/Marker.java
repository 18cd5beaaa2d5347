package markers;

/** Marks a class whose instances the app hands out as helpers. */
public interface Marker {
}
