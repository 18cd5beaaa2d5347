package requests;

import com.soltator.databasemanager.vivinomodels.LabelScan;

import java.util.List;

/**
 * Asks for the result screen of these label scans.
 */
public class ShowResultRequest {

    public final List<LabelScan> scans;

    public ShowResultRequest(List<LabelScan> scans) {
        this.scans = scans;
    }
}
