/*
 * Turns JSON from a JsonReader into plain Java values: readValue recurses through objects and
 * arrays, building insertion-ordered maps and lists, and readEntry reads a key/value object. Both
 * wrap the reader's IOException in IllegalStateException, so callers see only unchecked failures.
 */
package app.report;

import android.util.JsonReader;

import java.io.IOException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Reads a report back from its JSON form. */
public class ReportJsonParser {
    /** Reads one object of a report. */
    public interface ObjectParser {
        Object parse(JsonReader jsonReader) throws IOException;
    }

    /** Any JSON value: objects as maps, arrays as lists, numbers as doubles. */
    public static Object readValue(JsonReader jsonReader) {
        try {
            switch (jsonReader.peek()) {
                case BEGIN_OBJECT: {
                    Map<String, Object> map = new LinkedHashMap<>();
                    jsonReader.beginObject();
                    while (jsonReader.hasNext()) {
                        // Each value is read fully, recursively, before the next name; a repeated
                        // name keeps its last value in the map.
                        map.put(jsonReader.nextName(), readValue(jsonReader));
                    }
                    jsonReader.endObject();
                    return map;
                }
                case BEGIN_ARRAY: {
                    List<Object> list = new ArrayList<>();
                    jsonReader.beginArray();
                    while (jsonReader.hasNext()) {
                        list.add(readValue(jsonReader));
                    }
                    jsonReader.endArray();
                    return list;
                }
                case NUMBER:
                    // Every number, whole or not, comes back as a Double, e.g. 3 becomes 3.0.
                    return jsonReader.nextDouble();
                case BOOLEAN:
                    return jsonReader.nextBoolean();
                case NULL:
                    jsonReader.nextNull();
                    return null;
                default:
                    // Strings are read here, as is any token not matched above.
                    return jsonReader.nextString();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A {"key": ..., "value": ...} object as an entry; both are required. */
    public static Map.Entry<String, String> readEntry(JsonReader jsonReader) {
        try {
            String key = null;
            String value = null;
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                String name = jsonReader.nextName();
                if (name.equals("key")) {
                    key = jsonReader.nextString();
                } else if (name.equals("value")) {
                    value = jsonReader.nextString();
                } else {
                    // Unknown properties are skipped whole, nested content included, so the reader
                    // stays on the next name.
                    jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // Checked after endObject so the whole object is consumed first; the message names
            // each missing property, e.g. "Missing required properties: value".
            if (key == null || value == null) {
                throw new IllegalStateException("Missing required properties:" + (key == null ? " key" : "") + (value == null ? " value" : ""));
            }
            return new AbstractMap.SimpleImmutableEntry<>(key, value);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
