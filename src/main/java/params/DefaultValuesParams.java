package params;

/** The name of the quick action whose default values are fetched. */
public class DefaultValuesParams {
    public final String name;

    public DefaultValuesParams(String name) {
        this.name = name;
    }
}
