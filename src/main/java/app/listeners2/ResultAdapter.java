package app.listeners2;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list adapter over loaded results.
 */
public abstract class ResultAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /** The results the list shows, in order. */
    public abstract List getItems();
}
