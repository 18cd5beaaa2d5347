/*
 * Finds, from the local database, the one wine style the user has nearly run out of, and hands
 * that style to the inherited style-band loader. loadData runs a single raw SQL query and stores
 * the style name and remaining bottle count in fields. It then either calls loadStyleBands with a
 * one-element id list or reports an error through the callback. formatTitle later reads the stored
 * count to choose its wording, so it relies on loadData having run first.
 */
package app.market;

import android.database.Cursor;

import androidx.fragment.app.FragmentActivity;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.UserCellarDao;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.VintageDao;
import com.soltator.databasemanager.vivinomodels.WineDao;
import com.soltator.databasemanager.vivinomodels.WineStyleDao;
import com.soltator.marketsection.R;

import analytics.Analytics;
import app.navigation.MarketSection;
import database.DaoProvider;
import host.BandHost;
import callbacks.ResultCallback;
import app.bands.BandType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

// A band that suggests wines of a style the user is running out of in their cellar
public class CellarBand extends RecommendedWineBand {
    /**
     * Total bottles left of the chosen style, set by loadData; it stays 0 until then, which
     * formatTitle treats as fully out.
     */
    public int cellarCount;

    public CellarBand(BandHost source, FragmentActivity activity) {
        super(source, activity, Analytics.AnalyticsEvent.MARKET_ACTION_BAND);
    }

    @Override public BandType getBandType() {
        return BandType.CELLAR;
    }

    @Override
    public void loadData(final ResultCallback callback) throws IOException {
        // Stays null when the query returns no row, which sends control to callback.onError below.
        Long styleId = null;

        StringBuilder queryBuilder = new StringBuilder();
        queryBuilder.append("SELECT ").append("WS.").append(WineStyleDao.Properties.Id.columnName).
                append(", ").append("WS.").append(WineStyleDao.Properties.Name.columnName).
                append(", SUM(CURRENT.CELLAR_COUNT) current_cellar_count, SUM(HISTORY.added), MAX(HISTORY.LAST_UPDATED_AT)");

        // CURRENT lists each vintage that has a USER_VINTAGE row for the current user, with its
        // cellar count; the inner JOIN drops vintages the user never recorded. The user id is
        // appended directly into the SQL text.
        queryBuilder.append(" FROM ").append("VINTAGE").append(" V").
                append(" JOIN(").append("     ").append("SELECT V.").append(VintageDao.Properties.Id.columnName).append(", UV.").append(UserVintageDao.Properties.Cellar_count.columnName).
                append("    FROM ").append("USER_VINTAGE").append(" UV").
                append("     JOIN ").append("VINTAGE").append(" V ON V.").append(VintageDao.Properties.Id.columnName).append(" = UV.").append(UserVintageDao.Properties.Vintage_id.columnName).
                append("    WHERE UV.").append(UserVintageDao.Properties.User_id.columnName).append(" = ").append(CoreApplication.getUserId()).
                append("    GROUP BY V.").append(VintageDao.Properties.Id.columnName).
                append(") ").append(" AS CURRENT ON V.").append(VintageDao.Properties.Id.columnName).append(" = CURRENT.ID");

        // HISTORY gives, per vintage, the total counts of 'add' and 'consume' cellar entries and
        // the latest entry time. As a LEFT JOIN it keeps vintages with no history, but their NULL
        // added sum fails the HAVING test below, so such styles are never picked.
        queryBuilder.append(" LEFT JOIN(").append("    ").append("SELECT V.").append(VintageDao.Properties.Id.columnName).
                append(", SUM(CASE WHEN CH.").append(UserCellarDao.Properties.Type.columnName).append(" = 'add' THEN count ELSE 0 END) added").
                append(", SUM(CASE WHEN CH.").append(UserCellarDao.Properties.Type.columnName).append(" = 'consume' THEN count ELSE 0 END) consumed").
                append(", MAX(CH.").append(UserCellarDao.Properties.Created_at.columnName).append(") as LAST_UPDATED_AT").
                append("     FROM ").append("VINTAGE").append(" V").
                append("    JOIN ").append("USER_CELLAR").append(" CH ON CH.").append(UserCellarDao.Properties.Local_cellar_id.columnName).append(" = V.").append(VintageDao.Properties.Id.columnName).
                append("    GROUP BY V.").append(VintageDao.Properties.Id.columnName).
                append(") AS HISTORY ON V.").append(VintageDao.Properties.Id.columnName).append(" = HISTORY.ID");

        queryBuilder.append(" JOIN ").append("WINE").append(" W ON ").
                append(" W.").append(WineDao.Properties.Id.columnName).append(" = V.").append(VintageDao.Properties.Wine_id.columnName);
        queryBuilder.append(" JOIN ").append("WINE_STYLE").append(" WS ON ").append("WS.").append(WineStyleDao.Properties.Id.columnName).append(" = W.").append(WineDao.Properties.Style_id.columnName);

        // Example: a style with two vintages holding 1 bottle each (sum 2) and 4 plus 2 bottles
        // added over time (sum 6) passes both thresholds; among passing styles the one updated
        // most recently sorts first and LIMIT 1 keeps only it.
        queryBuilder.append(" GROUP BY WS.").append(WineStyleDao.Properties.Id.columnName);
        queryBuilder.append(" HAVING SUM(CURRENT.CELLAR_COUNT) <= 2 AND SUM(HISTORY.added) > 3 ORDER BY MAX(HISTORY.LAST_UPDATED_AT) DESC");
        queryBuilder.append(" ").append("LIMIT 1");

        Cursor cursor = DaoProvider.rawQuery(queryBuilder.toString());
        try {
            if (cursor.moveToFirst()) {
                int styleIdPos = cursor.getColumnIndex(WineStyleDao.Properties.Id.columnName);
                int styleNamePos = cursor.getColumnIndex(WineStyleDao.Properties.Name.columnName);
                int currentCellarCountPos = cursor.getColumnIndex("current_cellar_count");

	            // LIMIT 1 yields at most one row, so this body runs once and its values are the
	            // ones loadData keeps.
	            do {
		            styleId = cursor.getLong(styleIdPos);
		            styleName = cursor.getString(styleNamePos);
                    cellarCount = cursor.getInt(currentCellarCountPos);

	            } while (cursor.moveToNext());
            }
        } finally {
            // Closed in finally so the cursor is released even when reading a column throws.
            cursor.close();
        }

        if (styleId != null) {
            final List<Long> stylesIds = new ArrayList<>(1);
            stylesIds.add(styleId);
            // The chosen id reaches the style bands only through this call; no band type is passed
            // here.
            loadStyleBands(callback, stylesIds, null);
        } else {
            callback.onError();
        }
    }

    @Override  public String formatTitle(String title) {
        // The incoming title is ignored. A count of 0 picks the 'out' string and 1 or 2 picks
        // 'almost out'; the HAVING clause keeps the count at 2 or below.
        return activity.getString(cellarCount == 0 ? R.string.you_are_out : R.string.you_are_almost_out, styleName);
    }

    @Override public int pickLandscapeImage() {
	    return R.drawable.list_img_cellar;
    }

    @Override public MarketSection getSource() {
        return MarketSection.MARKET_CELLAR_BAND;
    }

    /**
     * Returns null rather than the chosen style id, which is kept only in the list given to
     * loadStyleBands.
     */
    @Override public Long getStyleId() {
        return null;
    }

    @Override public String getBandName() {
        return "Cellar Band";
    }
}
