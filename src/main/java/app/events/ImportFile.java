/*
 * Has the same three final fields as ExportFile, a File plus overwrite and keepOpen flags, but is
 * a distinct type.
 */
package app.events;

import java.io.File;

public class ImportFile {
    public final File file;
    public final boolean overwrite;
    public final boolean keepOpen;

    public ImportFile(File file, boolean overwrite, boolean keepOpen) {
        this.file = file;
        this.overwrite = overwrite;
        this.keepOpen = keepOpen;
    }
}
