package app.callbacks;

/** Sends stored crash reports; a report's file is deleted once the transport has taken it. */
public class ReportUploader {
}
