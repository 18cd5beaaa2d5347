/*
 * Shows a list of Row objects, each of which reports a view type, makes its own view and binds
 * itself into it. RecyclerView asks for the type at a position, gets a view made by a row of that
 * type, then binds the row at that position into it.
 */
package sections;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** A list made of rows of several kinds; each row makes and binds its own view. */
public class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<Row> entries = new ArrayList<>();

    /** One row of the list. */
    public abstract static class Row {
        public final RowAdapter adapter;

        public Row(RowAdapter adapter) {
            this.adapter = adapter;
        }

        public abstract int getType();

        public abstract View createView(ViewGroup parent);

        public abstract void bind(View view);
    }

    public int getRowType(int position) {
        return entries.get(position).getType();
    }

    @Override
    public int getItemViewType(int position) {
        return getRowType(position);
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // The view is made by the first row found with the requested type, not by the row being
        // shown, so every row of one type must make views that its bind can fill; with no row of
        // the type left, an exception is thrown.
        for (Row row : entries) {
            if (row.getType() == type) {
                return new RecyclerView.ViewHolder(row.createView(parent)) {
                };
            }
        }
        throw new IllegalArgumentException("No row of type " + type);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        entries.get(position).bind(holder.itemView);
    }
}
