/*
 * Holds a list of label scans in a public field that can be replaced.
 */
package app.events;

import com.soltator.databasemanager.vivinomodels.LabelScan;

import java.util.List;

public class ScanListHolder {
    public List<LabelScan> scans;

    public ScanListHolder(List<LabelScan> scans) {
        this.scans = scans;
    }
}
