package census;

/**
 * Names a census (in-app survey) config entry.
 */
public class CensusKey {
    public final String name;

    public CensusKey(String name) {
        this.name = name;
    }
}
