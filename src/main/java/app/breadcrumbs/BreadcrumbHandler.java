package app.breadcrumbs;

/** Receives the breadcrumbs (recent analytics events) attached to crash reports. */
public interface BreadcrumbHandler {
}
