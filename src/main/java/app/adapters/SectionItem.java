package app.adapters;

/** One entry of a list section: what it shows and the id it stands for. */
public class SectionItem {
    public final long id;
    public final String name;

    public SectionItem(long id, String name) {
        this.id = id;
        this.name = name;
    }
}
