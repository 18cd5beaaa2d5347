package app.feed.handlers;

import android.database.Cursor;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Reads the rows of the metadata query (event_id, name, value) into a set per event id. */
public final class MetadataLoader implements EventStore.Function {
    public final Map<Long, Set<EventStore.Metadata>> map;

    public MetadataLoader(Map map) {
        this.map = map;
    }

    @Override
    public Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        while (cursor.moveToNext()) {
            map.computeIfAbsent(cursor.getLong(0), id -> new HashSet<>())
                    .add(new EventStore.Metadata(cursor.getString(1), cursor.getString(2), null));
        }
        return null;
    }
}
