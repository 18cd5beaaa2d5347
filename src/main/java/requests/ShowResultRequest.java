/*
 * Holds the label scans whose results are to be shown, fixed at construction.
 */
package requests;

import com.soltator.databasemanager.vivinomodels.LabelScan;

import java.util.List;

public class ShowResultRequest {
    public final List<LabelScan> scans;

    public ShowResultRequest(List<LabelScan> scans) {
        this.scans = scans;
    }
}
