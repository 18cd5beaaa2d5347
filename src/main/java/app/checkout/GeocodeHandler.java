package app.checkout;

/** Turns a location into an address; the listener is the screen that receives it. */
public class GeocodeHandler {
    public final Object listener;

    public GeocodeHandler(Object listener) {
        this.listener = listener;
    }
}
