package i3;

import androidx.recyclerview.widget.DiffUtil;

/**
 * Paging's AsyncPagedListDiffer under its shrunk name: e is the list shown, f the snapshot kept
 * while a new list is compared; a() is the number of items.
 */
public class a_2<T> {
    public final DiffUtil.ItemCallback<T> diffCallback;
    public i_2<T> e;
    public i_2<T> f;

    public a_2(DiffUtil.ItemCallback<T> diffCallback) {
        this.diffCallback = diffCallback;
    }

    public int a() {
        i_2<T> list = e != null ? e : f;
        return list == null ? 0 : list.q.size();
    }
}
