package i3;

import java.util.ArrayList;
import java.util.List;

/**
 * Paging's PagedList under its shrunk name: q holds the items loaded, y the item read last, and
 * k(index) marks where the list is being read, so that the items around it are loaded next.
 */
public class i_2<T> {
    public final List<T> q = new ArrayList<>();
    public T y;
    public int lastIndex;

    public void k(int index) {
        lastIndex = index;
    }
}
