/*
 * Draws a fixed number of dots from one layout and picks each dot's drawable by comparing its
 * position with selectedPosition; setSelectedPosition rebinds every dot.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of dots, one per page, the selected page's dot drawn differently.
 */
public class CircleIndicatorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int layoutRes;
    public final int selectedDrawable;
    public final int defaultDrawable;
    /**
     * Fixed at construction, so the dot count cannot follow a changing page count.
     */
    public final int count;
    /**
     * Starts at 0, so the first dot shows as selected until told otherwise; a value outside 0 to
     * count - 1 leaves no dot selected.
     */
    public int selectedPosition;

    public CircleIndicatorAdapter(int layoutRes, int selectedDrawable, int defaultDrawable, int count) {
        this.layoutRes = layoutRes;
        this.selectedDrawable = selectedDrawable;
        this.defaultDrawable = defaultDrawable;
        this.count = count;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    /**
     * The layout's root view must be an ImageView, since it is cast here.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(position == selectedPosition ? selectedDrawable : defaultDrawable);
    }

    @Override
    public int getItemCount() {
        return count;
    }
}
