package paging;

import java.util.List;

/** A loaded page: its items, the counts of items before and after it, and its offset. */
public class LoadedPage<T> {
    public final List<T> items;
    public final int leadingNulls;
    public final int trailingNulls;
    public final int positionOffset;

    public LoadedPage(List<T> items, int leadingNulls, int trailingNulls, int positionOffset) {
        this.items = items;
        this.leadingNulls = leadingNulls;
        this.trailingNulls = trailingNulls;
        this.positionOffset = positionOffset;
    }
}
