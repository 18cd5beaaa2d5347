package app.tracking.events;

/** The user asked for a fresh feed. */
public class FeedRefreshEvent {
    public final String name = "Feed refreshed";
}
