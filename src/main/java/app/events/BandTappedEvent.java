package app.events;

/**
 * Posted when a vintage card of a market band is tapped, with the band's position.
 */
public class BandTappedEvent {

    public final int position;

    public BandTappedEvent(int position) {
        this.position = position;
    }
}
