package app.navigation;

import androidx.recyclerview.widget.GridLayoutManager;

/** Cells of one span each; a list shorter than a row shares the row out between its cells. */
public class GridSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final SpanConfig config;
    public final int size;

    public GridSpanLookup(SpanConfig config, int size) {
        this.config = config;
        this.size = size;
    }

    @Override
    public int getSpanSize(int position) {
        return size > 0 && size < config.spanCount ? config.spanCount / size : 1;
    }
}
