// Stand-in for Crashlytics' crash report with its file, under the name the code uses. Firebase is not in this build.
package app.callbacks;

import java.io.File;

/** A crash report handed to the transport, with the file it was read from. */
public class QueuedReport {
    public final String id;
    public final File file;

    public QueuedReport(String id, File file) {
        this.id = id;
        this.file = file;
    }

    public String getId() {
        return id;
    }

    public File getFile() {
        return file;
    }
}
