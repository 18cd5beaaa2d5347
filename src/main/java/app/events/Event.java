/*
 * Holds one logged event as fixed values and lets callers derive a changed copy. toBuilder seeds a
 * Builder with the same name, timestamp and payload plus the current metadata. addMetadata then
 * adds entries, and build makes a new Event from them. The constructor copies the metadata into a
 * map of its own that cannot be changed.
 */
package app.events;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** One logged event: its transport name, payload and the name/value metadata stored beside it. */
public class Event {
    public final String transportName;
    public final long timestampMs;
    public final byte[] payload;
    public final Map<String, String> metadata;

    public Event(String transportName, long timestampMs, byte[] payload, Map<String, String> metadata) {
        this.transportName = transportName;
        this.timestampMs = timestampMs;
        this.payload = payload;
        // Copying before wrapping keeps later puts on a Builder's map from reaching an Event
        // already built from it. A null metadata map throws here.
        this.metadata = Collections.unmodifiableMap(new HashMap<>(metadata));
    }

    public Builder toBuilder() {
        Builder builder = new Builder(transportName, timestampMs, payload);
        builder.metadata.putAll(metadata);
        return builder;
    }

    public static class Builder {
        final String transportName;
        final long timestampMs;
        final byte[] payload;
        final Map<String, String> metadata = new HashMap<>();

        public Builder(String transportName, long timestampMs, byte[] payload) {
            this.transportName = transportName;
            this.timestampMs = timestampMs;
            this.payload = payload;
        }

        public Builder addMetadata(String key, String value) {
            // A second call with the same key replaces the earlier value.
            metadata.put(key, value);
            return this;
        }

        public Event build() {
            return new Event(transportName, timestampMs, payload, metadata);
        }
    }
}
