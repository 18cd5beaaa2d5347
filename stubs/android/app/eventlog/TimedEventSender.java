// Stand-in for Crashlytics' blocking analytics event logger, under the name the code uses. Firebase is not in this build.
package app.eventlog;

import java.util.concurrent.TimeUnit;

import app.support.ConnectorEventLogger;

/** Logs events through the logger, waiting at most the timeout for each. */
public class TimedEventSender {
    public final ConnectorEventLogger logger;
    public final long timeout;
    public final TimeUnit unit;

    public TimedEventSender(ConnectorEventLogger logger, int timeout, TimeUnit unit) {
        this.logger = logger;
        this.timeout = timeout;
        this.unit = unit;
    }
}
