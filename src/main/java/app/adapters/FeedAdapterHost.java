package app.adapters;

/** The screen showing an ActivityFeedAdapter. */
public interface FeedAdapterHost {
}
