package app.events;

/**
 * Posted when the user's profile changed.
 */
public class UserProfileChangedEvent {
}
