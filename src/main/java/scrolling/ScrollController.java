package scrolling;

/** Scrolls the list of the market page shown, e.g. back to the top when its tab is picked again. */
public interface ScrollController {
}
