/*
 * Holds one greenDAO session over the writable SQLite file in a static instance, created lazily
 * from the application context that init stores. context stays null until init runs, so init must
 * come before the first use. Every static accessor goes through database(), which calls
 * getInstance(), so the file is reopened if close dropped the instance. The transaction helpers
 * act on the session's underlying Database and are meant to be called as beginTransaction,
 * setTransactionSuccessful, endTransaction. deleteAll and close take the session as an argument,
 * so they act on whatever session is passed, not only the cached one.
 */
package database;

import android.content.Context;
import android.database.Cursor;

import com.soltator.databasemanager.vivinomodels.*;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;

/**
 * The app's local database: one DaoSession over the SQLite file, opened by the Application at
 * start, with its DAOs, transactions and raw queries.
 */
public class DaoProvider {
    /**
     * Name of the SQLite file the open helper opens or creates.
     */
    public static final String DATABASE_NAME = "soltator.db";

    /**
     * Only an application context is stored here, so no activity is kept alive by this static
     * field.
     */
    private static Context context;
    /**
     * Null before the first use, and null again after init sees a different application or close
     * drops the cached session.
     */
    private static DaoProvider instance;

    public final Database database;
    public final DaoSession session;

    /**
     * Opens the file through greenDAO's OpenHelper and starts one session, and all of its DAOs
     * share that database.
     */
    private DaoProvider(Context context) {
        database = new DaoMaster.OpenHelper(context, DATABASE_NAME).getWritableDb();
        session = new DaoMaster(database).newSession();
    }

    /** Opens the database; called once by the Application at start. */
    public static synchronized void init(Context appContext) {
        // A new application (as each test starts one) opens its own database.
        if (context != appContext.getApplicationContext()) {
            // Dropping the old instance makes the getInstance call below open the file with the
            // new context; the same context keeps the open instance.
            instance = null;
        }
        context = appContext.getApplicationContext();
        // Opens the database at once instead of on the first access.
        getInstance();
    }

    /** The open database, opened again after close(). */
    public static synchronized DaoProvider getInstance() {
        // Synchronized together with init and close, so threads asking at the same moment get the
        // same provider.
        if (instance == null) {
            instance = new DaoProvider(context);
        }
        return instance;
    }

    public static DaoSession database() {
        return getInstance().session;
    }

    /**
     * Pair with endTransaction in a finally block and call setTransactionSuccessful before it;
     * without that call, SQLite rolls the work back.
     */
    public static void beginTransaction() {
        database().getDatabase().beginTransaction();
    }

    public static void setTransactionSuccessful() {
        database().getDatabase().setTransactionSuccessful();
    }

    public static void endTransaction() {
        database().getDatabase().endTransaction();
    }

    /**
     * Binds args to the ? placeholders in order; the caller owns the returned Cursor and must
     * close it.
     */
    public static Cursor rawQuery(String sql, String... args) {
        return database().getDatabase().rawQuery(sql, args);
    }

    /** Deletes every row of every table but the wine styles, regions, countries and grapes the app knows. */
    public static void deleteAll(DaoSession session) {
        // Matches by DAO class, so a new table is cleared with no change here; a table that must
        // survive has to be added to this test.
        for (AbstractDao<?, ?> dao : session.getAllDaos()) {
            if (!(dao instanceof WineStyleDao || dao instanceof RegionDao || dao instanceof CountryDao || dao instanceof GrapeDao)) {
                dao.deleteAll();
            }
        }
    }

    /** Forgets the rows loaded so far. */
    public static void clearCache() {
        // Clears greenDAO's identity scope, so later loads build fresh entity objects from the
        // rows; nothing on disk changes.
        database().clear();
    }

    /** Closes the database; the next use opens it again. */
    public static synchronized void close(DaoSession session) {
        // The database is closed even when session is not the cached one.
        session.getDatabase().close();
        // The instance is reset only for the cached session, so the next getInstance opens the
        // file again; closing any other session leaves the cached provider in place.
        if (instance != null && instance.session == session) {
            instance = null;
        }
    }

    /**
     * Each getter fetches the DAO from the current session, so a DAO kept across close still
     * points at the closed database.
     */
    public static ActivityDao getActivityDao() {
        return database().getActivityDao();
    }
    public static ActivityDetailDao getActivityDetailDao() {
        return database().getActivityDetailDao();
    }
    public static ActivityStatisticsDao getActivityStatisticsDao() {
        return database().getActivityStatisticsDao();
    }
    public static CountryDao getCountryDao() {
        return database().getCountryDao();
    }
    public static DrinkingWindowDao getDrinkingWindowDao() {
        return database().getDrinkingWindowDao();
    }
    public static FriendDao getFriendDao() {
        return database().getFriendDao();
    }
    public static GrapeDao getGrapeDao() {
        return database().getGrapeDao();
    }
    public static LabelScanDao getLabelScanDao() {
        return database().getLabelScanDao();
    }
    public static LevelDao getLevelDao() {
        return database().getLevelDao();
    }
    public static MerchantDao getMerchantDao() {
        return database().getMerchantDao();
    }
    public static QuickCompareDao getQuickCompareDao() {
        return database().getQuickCompareDao();
    }
    public static RegionDao getRegionDao() {
        return database().getRegionDao();
    }
    public static ReviewDao getReviewDao() {
        return database().getReviewDao();
    }
    public static SmartOrderDao getSmartOrderDao() {
        return database().getSmartOrderDao();
    }
    public static StoryDao getStoryDao() {
        return database().getStoryDao();
    }
    public static TopListDao getTopListDao() {
        return database().getTopListDao();
    }
    public static UserAdventureDao getUserAdventureDao() {
        return database().getUserAdventureDao();
    }
    public static UserContextDao getUserContextDao() {
        return database().getUserContextDao();
    }
    public static UserDao getUserDao() {
        return database().getUserDao();
    }
    public static UserRatedGrapeDao getUserRatedGrapeDao() {
        return database().getUserRatedGrapeDao();
    }
    public static UserRatedRegionDao getUserRatedRegionDao() {
        return database().getUserRatedRegionDao();
    }
    public static UserVintageDao getUserVintageDao() {
        return database().getUserVintageDao();
    }
    public static UserWineStyleDao getUserWineStyleDao() {
        return database().getUserWineStyleDao();
    }
    public static ViewToActivityDao getViewToActivityDao() {
        return database().getViewToActivityDao();
    }
    public static VintageDao getVintageDao() {
        return database().getVintageDao();
    }
    public static VintageTopListRankingDao getVintageTopListRankingDao() {
        return database().getVintageTopListRankingDao();
    }
    public static WineBandInteractionDao getWineBandInteractionDao() {
        return database().getWineBandInteractionDao();
    }
    public static WineImageDao getWineImageDao() {
        return database().getWineImageDao();
    }
    public static WineSearchHistoryDao getWineSearchHistoryDao() {
        return database().getWineSearchHistoryDao();
    }
    public static WineStyleDao getWineStyleDao() {
        return database().getWineStyleDao();
    }
    public static WinerySponsorshipDao getWinerySponsorshipDao() {
        return database().getWinerySponsorshipDao();
    }
    /**
     * These short-named getters return the same DAOs as the get-prefixed forms above, from the
     * same session.
     */
    public static GrapeDao grapeDao() {
        return database().getGrapeDao();
    }
    public static HelpfulReviewDao helpfulReviewDao() {
        return database().getHelpfulReviewDao();
    }
    public static LabelScanDao labelScanDao() {
        return database().getLabelScanDao();
    }
    public static LatestReviewDao latestReviewDao() {
        return database().getLatestReviewDao();
    }
    public static MerchantDao merchantDao() {
        return database().getMerchantDao();
    }
    public static OtherFollowersDao otherFollowersDao() {
        return database().getOtherFollowersDao();
    }
    public static RegionDao regionDao() {
        return database().getRegionDao();
    }
    public static UserDao userDao() {
        return database().getUserDao();
    }
    public static UserRatedGrapeDao userRatedGrapeDao() {
        return database().getUserRatedGrapeDao();
    }
    public static UserRatedRegionDao userRatedRegionDao() {
        return database().getUserRatedRegionDao();
    }
    public static UserVintageDao userVintageDao() {
        return database().getUserVintageDao();
    }
    public static UserWineStyleDao userWineStyleDao() {
        return database().getUserWineStyleDao();
    }
    public static VintageDao vintageDao() {
        return database().getVintageDao();
    }
    public static WineStyleDao wineStyleDao() {
        return database().getWineStyleDao();
    }
    public static WineryDao wineryDao() {
        return database().getWineryDao();
    }
    public static WinerySponsorshipDao winerySponsorshipDao() {
        return database().getWinerySponsorshipDao();
    }
}
