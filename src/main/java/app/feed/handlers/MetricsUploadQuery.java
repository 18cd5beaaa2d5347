/*
 * Runs a query for the stored last metrics upload time, limited to one row, on the database passed
 * to apply. It hands the cursor to MetricsUploadMapper, so the result is a TimeWindow ending at
 * this object's upload time.
 */
package app.feed.handlers;

import android.database.sqlite.SQLiteDatabase;

import logging.TimeWindow;

public final class MetricsUploadQuery implements EventStore.Function {
    public final long uploadTimeMs;

    public MetricsUploadQuery(long uploadTimeMs) {
        this.uploadTimeMs = uploadTimeMs;
    }

    @Override
    public final Object apply(Object obj) {
        long timeMs = this.uploadTimeMs;
        return (TimeWindow) EventStore.tryWithCursor(((SQLiteDatabase) obj).rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]), new MetricsUploadMapper(timeMs));
    }
}
