/*
 * Turns query cursors into event-store results according to kind: a list of transport contexts,
 * the first row's long, or the first-column blobs of all rows joined into one array. Separately,
 * parse reads one JSON object into a FileEntry, and onClose does nothing. All constants with kind
 * 2 or above take the blob-joining branch of apply.
 */
package app.feed.handlers;

import android.database.Cursor;
import android.util.Base64;
import android.util.JsonReader;

import app.codec.ValueCodec;
import app.events.TransportContext;
import app.events.TransportContextImpl;
import app.menu.Panel;
import app.model.FileEntry;
import app.report.ReportJsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

public final class RowMapper implements EventStore.Function, ReportJsonParser.ObjectParser, Panel.CloseListener {

    public static final RowMapper LIST_ROWS = new RowMapper(0);
    public static final RowMapper FIRST_LONG = new RowMapper(1);
    public static final RowMapper BLOB_CONCAT = new RowMapper(2);
    public static final RowMapper BLOB_CONCAT_X = new RowMapper(3);
    public static final RowMapper FILE_PARSER = new RowMapper(4);
    public static final RowMapper CLOSE_LISTENER = new RowMapper(5);
    /** Selects which cursor mapping {@link #apply} performs. */
    public final int kind;

    public RowMapper(int i) {
        this.kind = i;
    }

    @Override
    public final Object apply(Object obj) {
        int kind = this.kind;
        Long none = null;
        switch (kind) {
            // Reads column 1 as the name, column 2 as an encoded priority and column 3 as optional
            // Base64 extras with the DEFAULT flag; a null column 3 leaves extras null instead of
            // being decoded.
            case 0: {
                Cursor cursor = (Cursor) obj;
                ArrayList list = new ArrayList();
                while (cursor.moveToNext()) {
                    TransportContext.Builder builder = TransportContext.builder();
                    builder.setName(cursor.getString(1));
                    builder.setPriority(ValueCodec.decode(cursor.getInt(2)));
                    String string = cursor.getString(3);
                    byte[] extras = string == null ? null : Base64.decode(string, 0);
                    // The cast relies on TransportContext.builder() returning the Impl builder,
                    // whose extras field is then set directly.
                    TransportContextImpl.Builder implBuilder = (TransportContextImpl.Builder) builder;
                    implBuilder.extras = extras;
                    list.add(implBuilder.build());
                }
                return list;
            }
            case 1: {
                Cursor cursor = (Cursor) obj;
                // Returns the first row's column-0 long, or null for an empty cursor.
                return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : none;
            }
            default: {
                Cursor cursor = (Cursor) obj;
                ArrayList list = new ArrayList();
                // Works in two passes: the first collects the blobs and sums their lengths, the
                // second copies them back to back. For example, blobs of 3 and 5 bytes give an
                // 8-byte array with the second blob starting at offset 3, and no rows give an
                // empty array.
                int totalLength = 0;
                while (cursor.moveToNext()) {
                    byte[] blob = cursor.getBlob(0);
                    list.add(blob);
                    totalLength += blob.length;
                }
                byte[] result = new byte[totalLength];
                int offset = 0;
                for (int index = 0; index < list.size(); index++) {
                    byte[] chunk = (byte[]) list.get(index);
                    System.arraycopy(chunk, 0, result, offset, chunk.length);
                    offset += chunk.length;
                }
                return result;
            }
        }
    }

    /**
     * Reads one object, keeping filename and Base64 contents and skipping any other keys. Both
     * keys are required, and the exception names every missing one, e.g. "Missing required
     * properties: filename contents" when neither appeared.
     */
    @Override
    public final Object parse(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        String filename = null;
        byte[] contents = null;
        while (jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            Objects.requireNonNull(name);
            switch (name) {
                case "filename":
                    String value = jsonReader.nextString();
                    Objects.requireNonNull(value, "Null filename");
                    filename = value;
                    break;
                case "contents":
                    // Decodes with flag 2, Base64.NO_WRAP.
                    contents = Base64.decode(jsonReader.nextString(), 2);
                    Objects.requireNonNull(contents, "Null contents");
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        String missing = filename == null ? " filename" : "";
        if (contents == null) {
            missing = missing + " contents";
        }
        if (missing.isEmpty()) {
            return new FileEntry(filename, contents, null);
        }
        throw new IllegalStateException("Missing required properties:" + missing);
    }

    @Override
    public final void onClose(Panel panel, boolean closed) {
    }
}
