/*
 * Reads the last metrics upload time from the cursor's first row. It returns a TimeWindow that
 * runs from that time to the timestamp fixed at construction.
 */
package app.feed.handlers;

import android.database.Cursor;

import logging.TimeWindow;

public final class MetricsUploadMapper implements EventStore.Function {
    public final long timestampMs;

    public MetricsUploadMapper(long timestampMs) {
        this.timestampMs = timestampMs;
    }

    @Override
    public final Object apply(Object obj) {
        long timeMs = this.timestampMs;
        Cursor cursor = (Cursor) obj;
        cursor.moveToNext();
        long lastUploadMs = cursor.getLong(0);
        return new TimeWindow(lastUploadMs, timeMs);
    }
}
