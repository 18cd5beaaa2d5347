// Stand-in for Firebase Analytics' AnalyticsConnector, under the name the code uses. Firebase is not in this build.
package app.connector;

import app.analytics.AnalyticsListener;

/** The analytics SDK's connector: other SDKs register a listener for the events of one origin. */
public interface AnalyticsConnector {

    /** Null when a listener is already registered for the origin. */
    Handle register(String origin, AnalyticsListener listener);

    /** A registration. */
    interface Handle {
    }
}
