package params;

/** The community list has one form; the name is kept for its callers. */
public class CommunityListParams {
    public final String name;

    public CommunityListParams(String name) {
        this.name = name;
    }
}
