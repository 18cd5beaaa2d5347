package app.events;

/**
 * A label photo was taken.
 */
public class CaptureAnalyticsEvent {
}
