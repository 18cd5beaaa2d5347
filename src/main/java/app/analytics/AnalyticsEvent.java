package app.analytics;

/**
 * Posted on the work event bus when a user was created, so queued analytics work picks up the new
 * user.
 */
public class AnalyticsEvent {
}
