package params;

/** The name of the list view whose description is fetched. */
public class ListViewParams {
    public final String name;

    public ListViewParams(String name) {
        this.name = name;
    }
}
