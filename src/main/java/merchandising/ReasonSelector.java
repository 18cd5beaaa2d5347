package merchandising;

/**
 * Picking the reason a wine club box is skipped or a subscription cancelled.
 */
public class ReasonSelector {

    /** The screen the reason rows answer to. */
    public interface Listener {
    }
}
