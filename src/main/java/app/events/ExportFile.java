/*
 * Describes a file with two boolean options, overwrite and keepOpen, all final and set once by the
 * constructor.
 */
package app.events;

import java.io.File;

public class ExportFile {
    public final File file;
    public final boolean overwrite;
    public final boolean keepOpen;

    public ExportFile(File file, boolean overwrite, boolean keepOpen) {

        this.file = file;
        this.overwrite = overwrite;
        this.keepOpen = keepOpen;
    }
}
