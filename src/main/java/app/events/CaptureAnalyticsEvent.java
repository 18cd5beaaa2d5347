package app.events;

/**
 * Posted when a label photo is taken, for the first-photo tracking.
 */
public class CaptureAnalyticsEvent {
}
