/*
 * Exercises the greenDAO database through DaoProvider. storeScan writes a vintage, a label scan
 * and a user vintage that links both. One test reads rows back through a joined, filtered query.
 * The other checks that the logout wipe empties the tables and that the DAOs still answer
 * afterwards.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.LabelScanDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;

import java.util.Date;
import java.util.List;

import database.DaoProvider;
import org.greenrobot.greendao.query.Join;
import org.greenrobot.greendao.query.QueryBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocalDatabaseTest {

    /**
     * insertOrReplace lets tests reuse vintage ids without key clashes; the scan and user vintage
     * are plain inserts, and the returned user vintage is the entity whose key the tests load
     * back.
     */
    private static UserVintage storeScan(long userId, long vintageId, String year, MatchStatus status) {
        Vintage vintage = new Vintage();
        vintage.setId(vintageId);
        vintage.setYear(year);
        DaoProvider.getVintageDao().insertOrReplace(vintage);
        LabelScan labelScan = new LabelScan();
        labelScan.setUser_id(userId);
        labelScan.setMatch_status(status);
        DaoProvider.getLabelScanDao().insert(labelScan);
        UserVintage userVintage = new UserVintage();
        userVintage.setUser_id(userId);
        userVintage.setLocal_vintage(vintage);
        userVintage.setLabelScan(labelScan);
        userVintage.setCreated_at(new Date());
        DaoProvider.getUserVintageDao().insert(userVintage);
        return userVintage;
    }

    @Test
    public void scannedVintageIsReadBackThroughTheMatchedScansQuery() {
        // The Application opened the database at start.
        storeScan(7L, 100L, "2015", MatchStatus.Matched);
        // Of the three rows only the first passes both filters: this one fails the match-status
        // join, and the next one belongs to user 8.
        storeScan(7L, 101L, "2016", MatchStatus.Failed);
        storeScan(8L, 102L, "2017", MatchStatus.Matched);
        // Clearing the cache makes the query and the relation getters read from the database
        // instead of returning the entities just inserted.
        DaoProvider.clearCache();

        // The user's latest matched scans, as RecommendedWineBand.queryPriceRange asks for them.
        QueryBuilder<UserVintage> query = DaoProvider.getUserVintageDao().queryBuilder();
        query.where(UserVintageDao.Properties.User_id.eq(7L));
        Join join = query.join(UserVintageDao.Properties.Local_label_id, LabelScan.class);
        join.where(LabelScanDao.Properties.Match_status.eq(MatchStatus.Matched));
        // Descending local key with a limit of five gives the latest five matches; here only one
        // qualifies.
        query.orderDesc(UserVintageDao.Properties.Local_id);
        query.limit(5);
        List<UserVintage> found = query.list();

        assertEquals(1, found.size());
        UserVintage userVintage = found.get(0);
        // The vintage and label scan come from the related rows, resolved through the entity
        // getters.
        assertEquals("2015", userVintage.getLocal_vintage().getYear());
        assertEquals(MatchStatus.Matched, userVintage.getLabelScan().getMatch_status());
        assertEquals(userVintage.getLocal_id(), DaoProvider.getUserVintageDao().load(userVintage.getLocal_id()).getLocal_id());
    }

    @Test
    public void wipeDeletesEveryRowAndTheDatabaseOpensAgain() {
        UserVintage stored = storeScan(7L, 100L, "2015", MatchStatus.Matched);
        // The logout wipe in BackgroundTaskRunner: delete all, clear the cache, close.
        DaoProvider.deleteAll(DaoProvider.getInstance().session);
        DaoProvider.clearCache();
        DaoProvider.close(DaoProvider.getInstance().session);

        // Both DAOs are fetched after close, so these calls also show the provider serves queries
        // again after the wipe.
        assertNull(DaoProvider.getUserVintageDao().load(stored.getLocal_id()));
        assertEquals(0L, DaoProvider.getVintageDao().count());
    }
}
