package params;

/** The name of the case layout to fetch. */
public class CaseLayoutParams {
    public final String name;

    public CaseLayoutParams(String name) {
        this.name = name;
    }
}
