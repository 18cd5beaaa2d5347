package app.feed.handlers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.metrics.DroppedEvent;
import transport.EventContext;

/**
 * Stored log events waiting to be sent, each under the context (backend and priority) it goes to.
 */
public class EventStore extends SQLiteOpenHelper {

    /** A step run on a database or cursor. */
    public interface Function {
        Object apply(Object obj);
    }

    /** One name and value stored for an event. */
    public static final class Metadata {
        public final String key;
        public final String value;

        /** The third argument is not used. */
        public Metadata(String key, String value, Object unused) {
            this.key = key;
            this.value = value;
        }
    }

    /** How many events are read at a time. */
    public static class Config {
        public int getLoadBatchSize() {
            return 200;
        }
    }

    public final Config config = new Config();

    public EventStore(Context context) {
        super(context, "event_store.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL, transport_name TEXT, timestamp_ms INTEGER, uptime_ms INTEGER, payload_encoding TEXT, payload BLOB, code INTEGER, inline BOOLEAN)");
        db.execSQL("CREATE TABLE event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER NOT NULL, name TEXT NOT NULL, value TEXT NOT NULL)");
        db.execSQL("CREATE TABLE dropped_events (source TEXT NOT NULL, reason TEXT NOT NULL, count INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SQLiteDatabase getDb() {
        return getWritableDatabase();
    }

    /** The stored id of the context, null when none is stored. */
    public Long getContextId(SQLiteDatabase db, EventContext context) {
        Cursor cursor = db.rawQuery("SELECT _id FROM transport_contexts WHERE backend_name = ? AND priority = ?",
                new String[]{context.backendName, String.valueOf(context.priority)});
        return (Long) tryWithCursor(cursor, c -> ((Cursor) c).moveToNext() ? ((Cursor) c).getLong(0) : null);
    }

    /** Stores the context when new, and returns its id. */
    public long addContext(EventContext context) {
        Long id = getContextId(getDb(), context);
        if (id != null) {
            return id;
        }
        ContentValues values = new ContentValues();
        values.put("backend_name", context.backendName);
        values.put("priority", context.priority);
        return getDb().insert("transport_contexts", null, values);
    }

    /** Records that `count` events of the source were dropped, and why. */
    public void recordDroppedEvent(int count, DroppedEvent.Reason reason, String source) {
        getDb().execSQL("INSERT INTO dropped_events (source, reason, count) VALUES (?, ?, ?)", new Object[]{source, reason.name(), count});
    }

    /** The step's result on the cursor, which is closed afterwards. */
    public static Object tryWithCursor(Cursor cursor, Function function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
