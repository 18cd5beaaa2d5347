package app.events;

/**
 * Posted when the user's wine list changed.
 */
public class WineListChangedEvent {
}
