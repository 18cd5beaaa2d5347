// Stand-in for Crashlytics' report sender, under the name the code uses. Firebase is not in this build.
package app.callbacks;

/** Sends stored crash reports; a report's file is deleted once the transport has taken it. */
public class ReportUploader {
}
