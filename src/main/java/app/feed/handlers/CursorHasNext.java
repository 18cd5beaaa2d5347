package app.feed.handlers;

import android.database.Cursor;

/** Whether the cursor has a next row. */
public final class CursorHasNext implements EventStore.Function {
    public static final CursorHasNext INSTANCE = new CursorHasNext();

    @Override
    public Object apply(Object obj) {
        return ((Cursor) obj).moveToNext();
    }
}
