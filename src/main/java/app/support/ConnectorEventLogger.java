package app.support;

import app.connector.AnalyticsConnector;

/** Logs crash-reporting events to analytics through the connector. */
public class ConnectorEventLogger {
    public final AnalyticsConnector connector;

    public ConnectorEventLogger(AnalyticsConnector connector) {
        this.connector = connector;
    }
}
