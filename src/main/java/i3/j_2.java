package i3;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

/** Paging's PagedListAdapter under its shrunk name: a is its differ. */
public abstract class j_2<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public final a_2<T> a;

    protected j_2(DiffUtil.ItemCallback<T> diffCallback) {
        a = new a_2<>(diffCallback);
    }
}
