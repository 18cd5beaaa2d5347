// Stand-in for Crashlytics' breadcrumb event receiver, under the name the code uses. Firebase is not in this build.
package app.eventlog;

import java.util.ArrayList;
import java.util.List;

import app.breadcrumbs.BreadcrumbHandler;

/** Hands each analytics event to the breadcrumb handlers added. */
public class EventDispatcher {
    public final List<BreadcrumbHandler> handlers = new ArrayList<>();

    public synchronized void addHandler(BreadcrumbHandler handler) {
        handlers.add(handler);
    }
}
