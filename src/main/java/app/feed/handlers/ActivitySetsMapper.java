/*
 * Groups cursor rows into the map given to the constructor, keyed by the long in column 0, with
 * each key's set collecting metadata built from columns 1 and 2. The map is filled in place and
 * apply returns null.
 */
package app.feed.handlers;

import android.database.Cursor;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class ActivitySetsMapper implements EventStore.Function {
    public final Map keyedSets;

    public ActivitySetsMapper(Map map) {
        this.keyedSets = map;
    }

    @Override
    public final Object apply(Object obj) {
        Map map = this.keyedSets;
        Cursor cursor = (Cursor) obj;
        while (cursor.moveToNext()) {
            long rowid = cursor.getLong(0);
            Set set = (Set) map.get(Long.valueOf(rowid));
            // The first row for an id creates its set, so later rows with the same id add to it.
            if (set == null) {
                set = new HashSet();
                map.put(Long.valueOf(rowid), set);
            }
            set.add(new EventStore.Metadata(cursor.getString(1), cursor.getString(2), null));
        }
        return null;
    }
}
