package merchandising;

/**
 * Picking the reason a content report is sent for.
 */
public class ReportTypeSelector {

    /** The screen the report type rows answer to. */
    public interface Listener {
    }
}
