package com.soltator.databasemanager.vivinomodels;

import android.content.Context;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/** The schema: every table, and the sessions opened on it. */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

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

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        for (Class<? extends AbstractDao<?, ?>> daoClass : DAO_CLASSES) {
            registerDaoClass(daoClass);
        }
    }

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
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        call("dropTable", db, ifExists);
    }

    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Creates the tables in a new database; an older schema is dropped and created again. */
    public static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
