/*
 * Owns the schema: DAO_CLASSES lists every table's DAO, and createAllTables and dropAllTables call
 * each DAO's static createTable or dropTable by reflection in that order. For WINE_STYLE, REGION
 * and GRAPE it also builds FTS4 tables named virt_ plus the table name, kept in step by insert,
 * update and delete triggers. OpenHelper creates all of this on a new database and seeds
 * countries, regions, grapes and wine styles from a raw JSON resource. On an upgrade it drops
 * everything and builds it again.
 */
package com.soltator.databasemanager.vivinomodels;

import android.content.Context;

import com.google.gson.Gson;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import soltator.web.app.R;

/** The schema: every table, and the sessions opened on it. */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The same value reaches both the master and OpenHelper, and raising it makes onUpgrade drop
     * every table and reseed, so all stored rows are lost.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * Order matters: tables are created and dropped in this sequence, and DaoSession builds its
     * DAOs from the same array. Each class added here needs static createTable and
     * dropTable(Database, boolean) and a (DaoConfig, DaoSession) constructor, or reflection throws
     * DaoException.
     */
    @SuppressWarnings("unchecked")
    static final Class<? extends AbstractDao<?, ?>>[] DAO_CLASSES = new Class[]{
            VintageDao.class,
            VintageStatisticsDao.class,
            WineDao.class,
            WineryDao.class,
            WineryStatisticsDao.class,
            WineryGroupDao.class,
            UserVintageDao.class,
            CorrectionsDao.class,
            PriceDao.class,
            PriceAvailabilityDao.class,
            DrinkingWindowDao.class,
            PlaceDao.class,
            LabelScanDao.class,
            WineImageDao.class,
            QuickCompareDao.class,
            UserDao.class,
            UserStatisticsDao.class,
            UserRelationshipDao.class,
            ReviewDao.class,
            ActivityDao.class,
            ActivityStatisticsDao.class,
            ActivityDetailDao.class,
            UserContextDao.class,
            ViewToActivityDao.class,
            StoryDao.class,
            LevelDao.class,
            FriendDao.class,
            OtherFollowersDao.class,
            WineStyleDao.class,
            WineStyleRelatedDao.class,
            UserWineStyleDao.class,
            UserRatedRegionDao.class,
            UserRatedGrapeDao.class,
            RegionDao.class,
            GrapeDao.class,
            CountryDao.class,
            TopListDao.class,
            VintageTopListRankingDao.class,
            MerchantDao.class,
            WinerySponsorshipDao.class,
            HelpfulReviewDao.class,
            LatestReviewDao.class,
            FollowingReviewDao.class,
            SmartOrderDao.class,
            UserAdventureDao.class,
            AdventureDao.class,
            UserCellarDao.class,
            WineSearchHistoryDao.class,
            WineBandInteractionDao.class
    };

    /** The tables whose names the style search looks up. */
    static final String[] SEARCHED = {"WINE_STYLE", "REGION", "GRAPE"};

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registers one DaoConfig per class, and newSession hands this map to DaoSession, which
        // looks up a config for each class in DAO_CLASSES.
        for (Class<? extends AbstractDao<?, ?>> daoClass : DAO_CLASSES) {
            registerDaoClass(daoClass);
        }
    }

    /**
     * Invokes the named static method with (db, flag) on each DAO class in turn. A missing method,
     * or one that throws, is wrapped in DaoException and stops the loop, so tables already handled
     * stay done.
     */
    private static void call(String method, Database db, boolean flag) {
        for (Class<?> daoClass : DAO_CLASSES) {
            try {
                daoClass.getMethod(method, Database.class, boolean.class).invoke(null, db, flag);
            } catch (ReflectiveOperationException e) {
                throw new DaoException(e);
            }
        }
    }

    public static void createAllTables(Database db, boolean ifNotExists) {
        call("createTable", db, ifNotExists);
        // The style search matches names in full-text tables that share the rowids of their
        // tables; triggers keep them in step.
        for (String table : SEARCHED) {
            // For REGION this gives virt_REGION, with the triggers virt_REGION_insert,
            // virt_REGION_update and virt_REGION_delete.
            String virt = "virt_" + table;
            db.execSQL("CREATE VIRTUAL TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + virt + " USING fts4(NAME)");
            // Deleting any FTS row with the new rowid first means the insert never meets an
            // existing docid, such as one left behind when a rowid is reused.
            db.execSQL("CREATE TRIGGER IF NOT EXISTS " + virt + "_insert AFTER INSERT ON " + table + " BEGIN"
                    + " DELETE FROM " + virt + " WHERE docid = new.rowid;"
                    + " INSERT INTO " + virt + "(docid, NAME) VALUES (new.rowid, new.NAME); END");
            // Copies the new NAME onto the FTS row whose docid is the updated row's rowid.
            db.execSQL("CREATE TRIGGER IF NOT EXISTS " + virt + "_update AFTER UPDATE ON " + table + " BEGIN"
                    + " UPDATE " + virt + " SET NAME = new.NAME WHERE docid = new.rowid; END");
            db.execSQL("CREATE TRIGGER IF NOT EXISTS " + virt + "_delete AFTER DELETE ON " + table + " BEGIN"
                    + " DELETE FROM " + virt + " WHERE docid = old.rowid; END");
        }
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        call("dropTable", db, ifExists);
        // call drops the base tables first, and the triggers need no separate drop because SQLite
        // removes a table's triggers along with the table.
        for (String table : SEARCHED) {
            db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "virt_" + table);
        }
    }

    @Override
    public DaoSession newSession() {
        // Default sessions use IdentityScopeType.Session, so one session returns the same object
        // for repeated loads of a key until it is cleared.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** The wine styles, regions, countries and grapes the app ships (res/raw/wine_reference.json). */
    static class Reference {
        /**
         * Gson fills these by field name, so the JSON keys must be countries, regions, grapes and
         * wine_styles.
         */
        List<Country> countries;
        List<Region> regions;
        List<Grape> grapes;
        List<WineStyle> wine_styles;
    }

    /**
     * Creates the tables in a new database, with the shipped styles, regions, countries and grapes;
     * an older schema is dropped and created again.
     */
    public static class OpenHelper extends DatabaseOpenHelper {
        private final Context context;

        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
            this.context = context;
        }

        @Override
        public void onCreate(Database db) {
            // Plain CREATE without IF NOT EXISTS, which is valid because the database is new or
            // onUpgrade has just emptied it.
            createAllTables(db, false);
            try (Reader reader = new InputStreamReader(context.getResources().openRawResource(R.raw.wine_reference), StandardCharsets.UTF_8)) {
                Reference rows = new Gson().fromJson(reader, Reference.class);
                DaoSession session = new DaoMaster(db).newSession();
                // Rows go in as countries, then regions, grapes and wine styles. Inserting into
                // REGION, GRAPE and WINE_STYLE fires the triggers that fill their FTS tables.
                session.getCountryDao().insertInTx(rows.countries);
                session.getRegionDao().insertInTx(rows.regions);
                session.getGrapeDao().insertInTx(rows.grapes);
                session.getWineStyleDao().insertInTx(rows.wine_styles);
            } catch (IOException e) {
                throw new DaoException(e);
            }
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // An upgrade of any size discards every row, including rows saved since the first
            // install, then rebuilds and reseeds.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
