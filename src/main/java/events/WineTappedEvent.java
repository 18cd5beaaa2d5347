package events;

/**
 * Posted when a wine of a market band is tapped, with the band's key.
 */
public class WineTappedEvent {

    public final String bandKey;

    public WineTappedEvent(String bandKey) {
        this.bandKey = bandKey;
    }
}
