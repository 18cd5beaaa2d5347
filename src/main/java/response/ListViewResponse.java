package response;

import java.util.List;

import model.ListItem;

/** The server's answer for a list view's description. */
public class ListViewResponse {
    public String label;
    public List<ListItem> columns;
}
