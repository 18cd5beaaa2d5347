package app.events;

/**
 * Posted when the user's wine preferences changed.
 */
public class PreferenceEvent {
}
