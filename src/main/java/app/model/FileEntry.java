package app.model;

/** A file of a report: its name and contents. */
public class FileEntry {
    public final String filename;
    public final byte[] contents;

    /** The third argument is not used. */
    public FileEntry(String filename, byte[] contents, Object unused) {
        this.filename = filename;
        this.contents = contents;
    }
}
