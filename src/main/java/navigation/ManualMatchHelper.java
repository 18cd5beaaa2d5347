package navigation;

import android.app.Activity;

import androidx.core.widget.ContentLoadingProgressBar;

import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageDao;

import app.navigation.MarketSection;
import app.navigation.ScanScreenBuilder;
import database.DaoProvider;

/**
 * Applies a wine the user picked by hand to a scanned label.
 */
public class ManualMatchHelper {

    /**
     * Matches the scan (and its user vintage) to the stored vintage of the wine and year, then
     * opens its page in place of the label page. Without a wine (-1) or a stored vintage nothing
     * changes.
     */
    public static void applyMatch(Activity activity, boolean lightWine, UserVintage userVintage, LabelScan labelScan, String vintageYear, long wineId, ContentLoadingProgressBar progressBar) {
        if (wineId == -1) {
            return;
        }
        progressBar.show();
        Vintage vintage = DaoProvider.getVintageDao().queryBuilder()
                .where(VintageDao.Properties.Wine_id.eq(wineId), VintageDao.Properties.Year.eq(vintageYear == null ? "" : vintageYear))
                .limit(1).unique();
        progressBar.hide();
        if (vintage == null) {
            return;
        }
        labelScan.setMatch_status(MatchStatus.Matched);
        labelScan.setVintage(vintage);
        labelScan.update();
        if (userVintage != null) {
            userVintage.setVintage_id(vintage.getId());
            userVintage.update();
        }
        ScanScreenBuilder builder = new ScanScreenBuilder(activity);
        builder.setUserVintage(userVintage);
        builder.section = MarketSection.SCAN;
        builder.start();
        activity.finish();
    }
}
