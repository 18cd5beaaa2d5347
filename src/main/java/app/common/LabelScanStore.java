package app.common;

import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.Vintage;

import database.DaoProvider;

/**
 * The part of CommonUtils that creates label scans, split off while CommonUtils is left out of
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
}
