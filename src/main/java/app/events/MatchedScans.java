/*
 * Wraps a list of label scans and gives each scan whose match status is null the MatchStatus.None
 * value during construction.
 */
package app.events;

import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;

import java.util.List;

public class MatchedScans {

    public final List<LabelScan> scans;
    /**
     * Both fields point to the same list, so a change made through one shows through the other.
     */
    public final List<LabelScan> labelScans;

    public MatchedScans(List<LabelScan> scans) {
        this.scans = scans;
        this.labelScans = scans;

        // The scans argument must not be null, because isEmpty is called on it.
        if (!scans.isEmpty()) {
            for (LabelScan current : scans) {
                if (current.getMatch_status() == null) {
                    current.setMatch_status(MatchStatus.None);
                }
            }
        }
    }
}
