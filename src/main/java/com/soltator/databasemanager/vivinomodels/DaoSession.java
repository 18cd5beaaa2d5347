/*
 * Builds one DAO for each entry in DaoMaster.DAO_CLASSES over a single database. Each DAO gets its
 * own clone of the master's DaoConfig with an identity scope of the requested type, and is
 * registered under its entity class. The typed getters look a DAO up by entity class and cast it,
 * and clear empties every scope this session created.
 */
package com.soltator.databasemanager.vivinomodels;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/** One DAO per table over one database, with the rows it has loaded. */
public class DaoSession extends AbstractDaoSession {
    /**
     * Holds this session's config clones, in DAO_CLASSES order, so clear can empty each identity
     * scope.
     */
    private final List<DaoConfig> configs = new ArrayList<>();

    @SuppressWarnings({"unchecked", "rawtypes"})
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        for (Class<? extends AbstractDao<?, ?>> daoClass : DaoMaster.DAO_CLASSES) {
            // Cloning keeps this session's identity scope apart from other sessions on the same
            // master. A class missing from the map would throw NullPointerException here.
            DaoConfig config = daoConfigMap.get(daoClass).clone();
            // The Session type keeps one object per loaded key, while None keeps no cache, so
            // repeated loads build new objects.
            config.initIdentityScope(type);
            configs.add(config);
            try {
                // Each DAO class must be an EntityDao with a public (DaoConfig, DaoSession)
                // constructor. Otherwise the ReflectiveOperationException becomes a DaoException
                // and building the session fails.
                EntityDao dao = (EntityDao) daoClass.getConstructor(DaoConfig.class, DaoSession.class).newInstance(config, this);
                // Keyed by the DAO's entity class, which is the key each getter below passes to
                // getDao.
                registerDao(dao.entityClass(), dao);
            } catch (ReflectiveOperationException e) {
                throw new DaoException(e);
            }
        }
    }

    /** Forgets the loaded rows. */
    public void clear() {
        // After clear, the next load of any key reads the database again and returns a new object,
        // while objects handed out earlier are left as they are.
        for (DaoConfig config : configs) {
            config.clearIdentityScope();
        }
    }

    /**
     * Each getter casts the DAO registered for its entity class. For example, getVintageDao looks
     * up Vintage.class and returns the VintageDao built from the first entry of DAO_CLASSES.
     */
    public VintageDao getVintageDao() {
        return (VintageDao) getDao(Vintage.class);
    }

    public VintageStatisticsDao getVintageStatisticsDao() {
        return (VintageStatisticsDao) getDao(VintageStatistics.class);
    }

    public WineDao getWineDao() {
        return (WineDao) getDao(Wine.class);
    }

    public WineryDao getWineryDao() {
        return (WineryDao) getDao(Winery.class);
    }

    public WineryStatisticsDao getWineryStatisticsDao() {
        return (WineryStatisticsDao) getDao(WineryStatistics.class);
    }

    public WineryGroupDao getWineryGroupDao() {
        return (WineryGroupDao) getDao(WineryGroup.class);
    }

    public UserVintageDao getUserVintageDao() {
        return (UserVintageDao) getDao(UserVintage.class);
    }

    /**
     * Corrections.update, refresh and delete reach this DAO through DaoProvider.database().
     */
    public CorrectionsDao getCorrectionsDao() {
        return (CorrectionsDao) getDao(Corrections.class);
    }

    public PriceDao getPriceDao() {
        return (PriceDao) getDao(Price.class);
    }

    public PriceAvailabilityDao getPriceAvailabilityDao() {
        return (PriceAvailabilityDao) getDao(PriceAvailability.class);
    }

    public DrinkingWindowDao getDrinkingWindowDao() {
        return (DrinkingWindowDao) getDao(DrinkingWindow.class);
    }

    public PlaceDao getPlaceDao() {
        return (PlaceDao) getDao(Place.class);
    }

    public LabelScanDao getLabelScanDao() {
        return (LabelScanDao) getDao(LabelScan.class);
    }

    public WineImageDao getWineImageDao() {
        return (WineImageDao) getDao(WineImage.class);
    }

    public QuickCompareDao getQuickCompareDao() {
        return (QuickCompareDao) getDao(QuickCompare.class);
    }

    public UserDao getUserDao() {
        return (UserDao) getDao(User.class);
    }

    public UserStatisticsDao getUserStatisticsDao() {
        return (UserStatisticsDao) getDao(UserStatistics.class);
    }

    public UserRelationshipDao getUserRelationshipDao() {
        return (UserRelationshipDao) getDao(UserRelationship.class);
    }

    public ReviewDao getReviewDao() {
        return (ReviewDao) getDao(Review.class);
    }

    /**
     * Activity.update, refresh and delete reach this DAO through DaoProvider.database().
     */
    public ActivityDao getActivityDao() {
        return (ActivityDao) getDao(Activity.class);
    }

    /**
     * Activity.getActivityStatistics loads its row through this getter by statistics_id.
     */
    public ActivityStatisticsDao getActivityStatisticsDao() {
        return (ActivityStatisticsDao) getDao(ActivityStatistics.class);
    }

    public ActivityDetailDao getActivityDetailDao() {
        return (ActivityDetailDao) getDao(ActivityDetail.class);
    }

    /**
     * Activity.getUserContext loads its related row through this getter.
     */
    public UserContextDao getUserContextDao() {
        return (UserContextDao) getDao(UserContext.class);
    }

    public ViewToActivityDao getViewToActivityDao() {
        return (ViewToActivityDao) getDao(ViewToActivity.class);
    }

    public StoryDao getStoryDao() {
        return (StoryDao) getDao(Story.class);
    }

    public LevelDao getLevelDao() {
        return (LevelDao) getDao(Level.class);
    }

    public FriendDao getFriendDao() {
        return (FriendDao) getDao(Friend.class);
    }

    public OtherFollowersDao getOtherFollowersDao() {
        return (OtherFollowersDao) getDao(OtherFollowers.class);
    }

    /**
     * WINE_STYLE rows are seeded from the reference JSON and mirrored into virt_WINE_STYLE by
     * triggers.
     */
    public WineStyleDao getWineStyleDao() {
        return (WineStyleDao) getDao(WineStyle.class);
    }

    public WineStyleRelatedDao getWineStyleRelatedDao() {
        return (WineStyleRelatedDao) getDao(WineStyleRelated.class);
    }

    public UserWineStyleDao getUserWineStyleDao() {
        return (UserWineStyleDao) getDao(UserWineStyle.class);
    }

    public UserRatedRegionDao getUserRatedRegionDao() {
        return (UserRatedRegionDao) getDao(UserRatedRegion.class);
    }

    public UserRatedGrapeDao getUserRatedGrapeDao() {
        return (UserRatedGrapeDao) getDao(UserRatedGrape.class);
    }

    /**
     * Country.getLargestRegion loads its Region through this getter, and REGION rows also feed
     * virt_REGION.
     */
    public RegionDao getRegionDao() {
        return (RegionDao) getDao(Region.class);
    }

    /**
     * GRAPE rows are seeded at creation and mirrored into virt_GRAPE by triggers.
     */
    public GrapeDao getGrapeDao() {
        return (GrapeDao) getDao(Grape.class);
    }

    /**
     * This table is filled first from the reference JSON during OpenHelper.onCreate.
     */
    public CountryDao getCountryDao() {
        return (CountryDao) getDao(Country.class);
    }

    public TopListDao getTopListDao() {
        return (TopListDao) getDao(TopList.class);
    }

    public VintageTopListRankingDao getVintageTopListRankingDao() {
        return (VintageTopListRankingDao) getDao(VintageTopListRanking.class);
    }

    public MerchantDao getMerchantDao() {
        return (MerchantDao) getDao(Merchant.class);
    }

    public WinerySponsorshipDao getWinerySponsorshipDao() {
        return (WinerySponsorshipDao) getDao(WinerySponsorship.class);
    }

    public HelpfulReviewDao getHelpfulReviewDao() {
        return (HelpfulReviewDao) getDao(HelpfulReview.class);
    }

    public LatestReviewDao getLatestReviewDao() {
        return (LatestReviewDao) getDao(LatestReview.class);
    }

    public FollowingReviewDao getFollowingReviewDao() {
        return (FollowingReviewDao) getDao(FollowingReview.class);
    }

    public SmartOrderDao getSmartOrderDao() {
        return (SmartOrderDao) getDao(SmartOrder.class);
    }

    public UserAdventureDao getUserAdventureDao() {
        return (UserAdventureDao) getDao(UserAdventure.class);
    }

    /**
     * Stores only the id and completedProgress of an Adventure.
     */
    public AdventureDao getAdventureDao() {
        return (AdventureDao) getDao(Adventure.class);
    }

    public UserCellarDao getUserCellarDao() {
        return (UserCellarDao) getDao(UserCellar.class);
    }

    public WineSearchHistoryDao getWineSearchHistoryDao() {
        return (WineSearchHistoryDao) getDao(WineSearchHistory.class);
    }

    /**
     * The last entry of DAO_CLASSES, so its table is created last.
     */
    public WineBandInteractionDao getWineBandInteractionDao() {
        return (WineBandInteractionDao) getDao(WineBandInteraction.class);
    }
}
