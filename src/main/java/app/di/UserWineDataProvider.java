package app.di;

import tracking.AnalyticsTracker;

/**
 * Entry point for the user's analytics tracker, answered by the app component.
 */
public interface UserWineDataProvider {
    AnalyticsTracker analyticsTracker();

    AnalyticsTracker getAnalyticsTracker();
}
