package params;

/** The name of the field looked up. */
public class FieldQuery {
    public final String name;

    public FieldQuery(String name) {
        this.name = name;
    }
}
