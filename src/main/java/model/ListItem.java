package model;

/** One entry of a fetched list: its id, name and shown label. */
public class ListItem {
    public String id;
    public String name;
    public String label;

    public ListItem(String id, String name, String label) {
        this.id = id;
        this.name = name;
        this.label = label;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }
}
