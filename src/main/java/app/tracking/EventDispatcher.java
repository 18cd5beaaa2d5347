package app.tracking;

import app.tracking.events.FeedRefreshEvent;
import tracking.AnalyticsTracker;

/** Hands screen events to the analytics tracker. */
public class EventDispatcher {

    public void dispatch(FeedRefreshEvent event) {
        AnalyticsTracker.track(event.name);
    }
}
