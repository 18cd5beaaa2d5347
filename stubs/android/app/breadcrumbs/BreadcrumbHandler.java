// Stand-in for Crashlytics' breadcrumb handler, under the name the code uses. Firebase is not in this build.
package app.breadcrumbs;

/** Receives the breadcrumbs (recent analytics events) attached to crash reports. */
public interface BreadcrumbHandler {
}
