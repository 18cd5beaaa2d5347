package app.adventures.events;

/**
 * Posted when the adventures of the signed-in user were reloaded.
 */
public class AdventuresUpdatedEvent {
}
