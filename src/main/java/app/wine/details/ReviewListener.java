package app.wine.details;

/**
 * The screen the review sections of a wine page belong to (a SensorHostActivity), which opens
 * what their rows and buttons ask for.
 */
public interface ReviewListener {
}
