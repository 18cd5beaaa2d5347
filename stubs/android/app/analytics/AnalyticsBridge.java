// Stand-in for Crashlytics' bridge to analytics (breadcrumb handlers, dispatcher and sender), under the name the code uses. Firebase is not in this build.
package app.analytics;

import java.util.ArrayList;
import java.util.List;

import app.breadcrumbs.BreadcrumbHandler;
import app.eventlog.EventDispatcher;
import app.eventlog.TimedEventSender;

/**
 * Joins crash reporting to analytics: breadcrumb handlers added before the connector arrives are
 * handed to the dispatcher made once it does. Lock the bridge to read or change the fields.
 */
public class AnalyticsBridge {
    public final List<BreadcrumbHandler> handlers = new ArrayList<>();
    public EventDispatcher dispatcher;
    public TimedEventSender sender;
}
