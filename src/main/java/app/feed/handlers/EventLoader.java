/*
 * Turns each row of an events cursor into a PersistedEventImpl appended to list, all under the one
 * context given. Column 0 is read as the row id, 1 as the transport name, 2 as the timestamp and 5
 * as the payload. Metadata starts empty.
 */
package app.feed.handlers;

import android.database.Cursor;

import java.util.HashMap;
import java.util.List;

import app.events.Event;
import app.events.TransportContext;

/** Reads the rows of the events query (_id, transport_name, timestamp_ms, ..., payload at 5) into the list. */
public final class EventLoader implements EventStore.Function {
    public final EventStore store;
    public final List<PersistedEvent> list;
    public final TransportContext context;

    public EventLoader(EventStore store, List list, TransportContext context) {
        this.store = store;
        this.list = list;
        this.context = context;
    }

    @Override
    public Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        while (cursor.moveToNext()) {
            Event event = new Event(cursor.getString(1), cursor.getLong(2), cursor.getBlob(5), new HashMap<>());
            list.add(new PersistedEventImpl(cursor.getLong(0), context, event));
        }
        // The results go into list, so the return value carries nothing.
        return null;
    }
}
