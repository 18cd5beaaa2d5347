package model;

import java.util.List;

/** A list view's description: its label and its columns. */
public class ListViewData {
    public final String label;
    public final List<ListItem> columns;

    public ListViewData(String label, List<ListItem> columns) {
        this.label = label;
        this.columns = columns;
    }
}
