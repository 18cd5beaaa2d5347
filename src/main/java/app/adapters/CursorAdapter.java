package app.adapters;

import android.database.Cursor;
import android.database.DataSetObserver;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView adapter backed by a Cursor; item ids come from the "_id" column and stable ids are
 * always on.
 */
public abstract class CursorAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public boolean dataValid;
    public Cursor cursor;
    public final DataSetObserver changeObserver;
    public int rowIdColumn;

    /**
     * Constructor.
     *
     * @param c The cursor from which to get the data.
     */
    public CursorAdapter(Cursor c) {
        super();
        cursor = c;
        dataValid = c != null;
        // getColumnIndex gives -1 when "_id" is absent, whereas swapCursor uses
        // getColumnIndexOrThrow and throws for such a cursor.
        rowIdColumn = dataValid ? c.getColumnIndex("_id") : -1;
        changeObserver = new CursorChangeObserver();
        if (cursor != null) {
            cursor.registerDataSetObserver(changeObserver);
        }
    }

    /**
     * Swaps the Cursor currently held in the adapter with a new one
     * and triggers a UI update.
     *
     * @param newCursor the new cursor from which the adapter will obtain its data.
     */
    public void changeCursor(Cursor newCursor) {
        // Unlike swapCursor, this closes the previous cursor, so the caller must not keep using
        // it.
        Cursor oldCursor = swapCursor(newCursor);
        if (oldCursor != null) {
            oldCursor.close();
        }
    }

    @Override
    public int getItemCount() {
        // Reports zero rows while data is invalid or the cursor is null or closed.
        return (dataValid && cursor != null && !cursor.isClosed()) ? cursor.getCount() : 0;
    }

    @Override
    public long getItemId(int position) {
        if (dataValid && cursor != null && !cursor.isClosed()) {
            // A position the cursor cannot reach yields id 0.
            if (cursor.moveToPosition(position)) {
                return cursor.getLong(rowIdColumn);
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * Swap in a new Cursor, returning the old Cursor.  Unlike
     * {@link #changeCursor(Cursor)}, the returned old Cursor is <em>not</em>
     * closed.
     *
     * @param newCursor The new cursor to be used.
     * @return Returns the previously set Cursor, or null if there was not one.
     *         If the given new Cursor is the same instance is the previously set
     *         Cursor, null is also returned.
     */
    public Cursor swapCursor(Cursor newCursor) {
        // Returning null for the same instance stops changeCursor from closing the cursor still in
        // use.
        if (newCursor == cursor) {
            return null;
        }
        Cursor oldCursor = cursor;
        if (oldCursor != null) {
            if (changeObserver != null) {
                // The observer moves from the old cursor to the new one so the old cursor's
                // changes stop refreshing this adapter.
                oldCursor.unregisterDataSetObserver(changeObserver);
            }
        }
        cursor = newCursor;
        if (cursor != null) {
            if (changeObserver != null) {
                newCursor.registerDataSetObserver(changeObserver);
            }
            rowIdColumn = newCursor.getColumnIndexOrThrow("_id");
            dataValid = true;
            notifyDataSetChanged();
        } else {
            rowIdColumn = -1;
            dataValid = false;
            notifyDataSetChanged();
        }
        return oldCursor;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // Binding requires a valid cursor and a reachable position; otherwise it throws instead of
        // binding stale data.
        if (!dataValid) {
            throw new IllegalStateException("this should only be called when the cursor is valid");
        }
        if (!cursor.moveToPosition(position)) {
            throw new IllegalStateException("couldn't move cursor to position " + position);
        }
        bindView(holder, cursor);
    }

    /**
     * Bind an existing view holder to the data pointed to by cursor
     *
     * @param holder The view holder to bind.
     * @param cursor The cursor from which to get the data. The cursor is already
     * moved to the correct position.
     */
    public abstract void bindView(VH holder, Cursor cursor);

    /**
     * Tracks cursor validity and refreshes the whole list on every change or invalidation.
     */
    public class CursorChangeObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            super.onChanged();
            dataValid = true;
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
            dataValid = false;
            notifyDataSetChanged();
        }
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        // The argument is ignored; ids always come from "_id", so stable ids stay enabled.
        super.setHasStableIds(true);
    }
}
