/*
 * Pairs a long id with a File, both final; the constructor takes the id first.
 */
package app.events;

import java.io.File;

public class FileEntry {
    public final File file;
    public final long id;

    public FileEntry(long id, File file) {
        this.id = id;
        this.file = file;
    }
}
