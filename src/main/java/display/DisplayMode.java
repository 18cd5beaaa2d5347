package display;

/**
 * How much of an order a screen shows.
 */
public enum DisplayMode {
    SHORT,
    FULL
}
