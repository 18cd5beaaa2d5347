// Stand-in for Crashlytics' logger of events through the analytics connector, under the name the code uses. Firebase is not in this build.
package app.support;

import app.connector.AnalyticsConnector;

/** Logs crash-reporting events to analytics through the connector. */
public class ConnectorEventLogger {
    public final AnalyticsConnector connector;

    public ConnectorEventLogger(AnalyticsConnector connector) {
        this.connector = connector;
    }
}
