package app.common;

import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.LabelScanBackend;

import database.DaoProvider;

/**
 * The part of CommonUtils that creates and stores label scans, split off while CommonUtils is left out of
 * the build; it goes back into CommonUtils once that compiles.
 */
public final class LabelScanStore {

    /**
     * Creates a LabelScan as per the supplied parameters
     *
     * @param vintage Vintage
     * @return LabelScan The saved label scan object
     */
    public static LabelScan createLabelScan(long userId, Vintage vintage, Long userVintageId, MatchStatus matchStatus) {
        LabelScan labelScan = new LabelScan();
        labelScan.setId(null);
        labelScan.setUser_id(userId);
        labelScan.setMatch_status(matchStatus);

        if (vintage != null && vintage.getImage_id() != null) {
            labelScan.setImage_id(vintage.getImage_id());
        } else {
            labelScan.setImage_id("//images.labels.example/labels/default_label.jpg");
        }

        DaoProvider.labelScanDao().insertOrReplace(labelScan);
        return labelScan;
    }

    /**
     * Stores a label scan fetched from the server over its local row; an image with variations
     * gives the scan its image id. Returns the row id.
     */
    public static long saveLabelScanBackend(LabelScanBackend labelScanBackend) {
        if (labelScanBackend.image != null && labelScanBackend.image.variations != null) {
            labelScanBackend.setImage_id(labelScanBackend.image.getLocation());
        }
        long id = DaoProvider.labelScanDao().insertOrReplace(labelScanBackend);
        DaoProvider.labelScanDao().detach(labelScanBackend);
        return id;
    }
}
