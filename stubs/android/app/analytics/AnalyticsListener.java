// Stand-in for Crashlytics' listener on the analytics connector, under the name the code uses. Firebase is not in this build.
package app.analytics;

import app.eventlog.EventDispatcher;
import app.eventlog.TimedEventSender;

/** Receives the analytics events of a registered origin; both fields are set once registered. */
public class AnalyticsListener {
    public EventDispatcher dispatcher;
    public TimedEventSender sender;
}
