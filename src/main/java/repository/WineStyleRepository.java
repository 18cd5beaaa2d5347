/*
 * Reads and writes the user's taste profile with raw SQL over the local database, using one query
 * shape for styles, regions and grapes. Each query joins an entity table to the user's per-entity
 * table on a link column and filters by user id. Ratings count and average on the user rows are
 * rebuilt from rated vintages by updateRatedStats, and the preference group is set or cleared by
 * setUserPreference and removeUserPreference. Read methods turn cursor rows into RegionRow objects
 * or single values. Each write detaches cached DAO entities, so later DAO loads read the new rows.
 */
package repository;

import android.content.Context;
import android.database.Cursor;
import android.util.Pair;

import com.soltator.databasemanager.vivinomodels.DaoSession;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.GrapeDao;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.databasemanager.vivinomodels.LevelDao;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.RegionDao;
import com.soltator.databasemanager.vivinomodels.TypeOf;
import com.soltator.databasemanager.vivinomodels.UserRatedGrapeDao;
import com.soltator.databasemanager.vivinomodels.UserRatedRegionDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.VintageDao;
import com.soltator.databasemanager.vivinomodels.WineDao;
import com.soltator.databasemanager.vivinomodels.UserWinePreference;
import com.soltator.databasemanager.vivinomodels.UserWineStyleDao;
import com.soltator.databasemanager.vivinomodels.WinePreferenceGroup;
import com.soltator.databasemanager.vivinomodels.WineStyleDao;

import com.soltator.CoreApplication;

import app.events.StyleList;

import database.DaoProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import rows.RegionRow;

/**
 * The user's taste profile in the local database. Each kind (style, region, grape) has an entity
 * table ("E": ID, NAME) and a user table ("U") linking a user to an entity with the user's
 * ratings, level and preference group.
 */
public class WineStyleRepository {

    /** Entities the user marked as liked. */
    public static List<RegionRow> loadLiked(String entityTable, String userTable, String linkColumn, long userId, ObjectTypeId type) {
        return loadPreferred(entityTable, userTable, linkColumn, userId, WinePreferenceGroup.INTERESTED);
    }

    /** Entities the user marked as disliked. */
    public static List<RegionRow> loadDisliked(String entityTable, String userTable, String linkColumn, long userId, ObjectTypeId type) {
        return loadPreferred(entityTable, userTable, linkColumn, userId, WinePreferenceGroup.UNINTERESTED);
    }

    /**
     * Keeps the user's rows in one group and sorts them by entity name. The rows are DECLARED
     * because the user chose the group, and they carry no level group and no region id. Only user
     * id and group name are bound as arguments; table and column names are pasted into the text,
     * so they come from the DAO constants.
     */
    private static List<RegionRow> loadPreferred(String entityTable, String userTable, String linkColumn, long userId, WinePreferenceGroup group) {
        String sql = "SELECT E.ID, E.NAME, U.RATINGS_AVERAGE, U.RATINGS_COUNT FROM " + entityTable + " E JOIN " + userTable
                + " U ON U." + linkColumn + " = E.ID WHERE U.USER_ID = ? AND U.WINE_PREFERENCE_GROUP = ? ORDER BY E.NAME";
        List<RegionRow> rows = new ArrayList<>();
        // The try-with-resources block closes the cursor even if building a row throws.
        try (Cursor cursor = DaoProvider.rawQuery(sql, String.valueOf(userId), group.name())) {
            while (cursor.moveToNext()) {
                // Columns are read by position: id, name, ratings average, ratings count.
                rows.add(new RegionRow(cursor.getLong(0), cursor.getString(1), cursor.getFloat(2), cursor.getInt(3), TypeOf.DECLARED, null, null));
            }
        }
        return rows;
    }

    /** The signed-in user's rated styles, as the style browser marks them. */
    public static List<RegionRow> getWineStyles(Locale locale) {
        // The user id is read when the call is made, so the result follows whoever is signed in at
        // that moment.
        return getRatedStyles(CoreApplication.getUserId());
    }

    /** The signed-in user's rated regions, as the region browser marks them. */
    public static List<RegionRow> load(Context context) {
        return getRatedRegions(CoreApplication.getUserId());
    }

    public static List<RegionRow> getRatedStyles(long userId) {
        // The link column name comes from the generated DAO properties, so it matches the schema
        // the DAO created.
        return loadRated(WineStyleDao.TABLENAME, UserWineStyleDao.TABLENAME, UserWineStyleDao.Properties.Style_id.columnName, userId);
    }

    public static List<RegionRow> getRatedRegions(long userId) {
        return loadRated(RegionDao.TABLENAME, UserRatedRegionDao.TABLENAME, UserRatedRegionDao.Properties.RegionId.columnName, userId);
    }

    public static List<RegionRow> getRatedGrapes(long userId) {
        return loadRated(GrapeDao.TABLENAME, UserRatedGrapeDao.TABLENAME, UserRatedGrapeDao.Properties.GrapeId.columnName, userId);
    }

    /** A user's rated styles, regions and grapes, as the taste profile lists them. */
    public static List<RegionRow> getStyles(Long userId) {
        // The boxed id is unboxed on this call, so a null userId throws NullPointerException; the
        // same holds for getRegions and getGrapes.
        return getRatedStyles(userId);
    }

    public static List<RegionRow> getRegions(Long userId) {
        return getRatedRegions(userId);
    }

    public static List<RegionRow> getGrapes(Long userId) {
        return getRatedGrapes(userId);
    }

    /** How many regions the user has rated (first) of all regions known (second). */
    public static Pair<Integer, Integer> getTriedRegions(Long userId) {
        // The first value counts only regions with at least one rating, because it is the size of
        // the rated list. The second counts every row of the region table, cast from long to int.
        // Example: 12 rated regions out of 400 known gives (12, 400).
        return new Pair<>(getRatedRegions(userId).size(), (int) DaoProvider.getRegionDao().count());
    }

    /** Entities the user rated, highest level first, then by number of ratings. */
    private static List<RegionRow> loadRated(String entityTable, String userTable, String linkColumn, long userId) {
        // The LEFT JOIN keeps rated entities that have no level row. Rows with a zero count are
        // dropped, so entities reset by updateRatedStats vanish from the list. SQLite sorts NULL
        // below every value, so rows without a level come last under DESC. Ties are broken by more
        // ratings first, then by name.
        String sql = "SELECT E.ID, E.NAME, U.RATINGS_AVERAGE, U.RATINGS_COUNT, L.ID, L.NAME, L.THRESHOLDS_RATINGS_COUNT FROM "
                + entityTable + " E JOIN " + userTable + " U ON U." + linkColumn + " = E.ID LEFT JOIN " + LevelDao.TABLENAME
                + " L ON L.ID = U.LEVEL_ID WHERE U.USER_ID = ? AND U.RATINGS_COUNT > 0 ORDER BY L.ID DESC, U.RATINGS_COUNT DESC, E.NAME";
        List<RegionRow> rows = new ArrayList<>();
        try (Cursor cursor = DaoProvider.rawQuery(sql, String.valueOf(userId))) {
            while (cursor.moveToNext()) {
                // a region row carries its own id as region id
                Long regionId = RegionDao.TABLENAME.equals(entityTable) ? cursor.getLong(0) : null;
                // INFERRED marks these rows as coming from ratings, not from a declared
                // preference.
                RegionRow row = new RegionRow(cursor.getLong(0), cursor.getString(1), cursor.getFloat(2), cursor.getInt(3), TypeOf.INFERRED, null, regionId);
                // A null level id means the LEFT JOIN found no level, so the row gets no group.
                if (!cursor.isNull(4)) {
                    row.setGroup(new RegionRow.Group(cursor.getInt(4), cursor.getString(5), cursor.getInt(6)));
                }
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * The styles the user has over 100 ratings of, then those where the user ranks in the top ten
     * of the style's country. A row's score is its number of ratings.
     */
    public static List<RegionRow> loadAchievements(long userId) {
        // A style qualifies with more than 100 ratings or with a rank below 10; a NULL rank fails
        // the comparison, so such a row needs the count. Ordering by the comparison itself puts
        // rows that pass on count (1) before rows that pass only on rank (0), then by count.
        // Example: count 150 sorts before count 40 with rank 3.
        String sql = "SELECT E.ID, E.NAME, U.RATINGS_AVERAGE, U.RATINGS_COUNT, U.RANK, E.COUNTRY FROM " + WineStyleDao.TABLENAME
                + " E JOIN " + UserWineStyleDao.TABLENAME + " U ON U.STYLE_ID = E.ID WHERE U.USER_ID = ? AND (U.RATINGS_COUNT > 100 OR U.RANK < 10)"
                + " ORDER BY U.RATINGS_COUNT > 100 DESC, U.RATINGS_COUNT DESC, E.NAME";
        List<RegionRow> rows = new ArrayList<>();
        try (Cursor cursor = DaoProvider.rawQuery(sql, String.valueOf(userId))) {
            while (cursor.moveToNext()) {
                // Column 5, the style's country, goes into the row; no region id is set.
                RegionRow row = new RegionRow(cursor.getLong(0), cursor.getString(1), cursor.getFloat(2), cursor.getInt(3), TypeOf.INFERRED, cursor.getString(5), null);
                // The score mirrors the ratings count, the value these rows are ordered by within
                // each part.
                row.score = row.ratingsCount;
                // The rank stays null when the user has no rank for the style.
                row.rank = cursor.isNull(4) ? null : cursor.getInt(4);
                rows.add(row);
            }
        }
        return rows;
    }

    /** The user table of a kind and its column naming the entity. */
    private static String[] userTable(ObjectTypeId type) {
        // Index 0 holds the table and index 1 the link column. Any kind other than REGION or GRAPE
        // maps to the style table.
        switch (type) {
            case REGION:
                return new String[] {UserRatedRegionDao.TABLENAME, UserRatedRegionDao.Properties.RegionId.columnName};
            case GRAPE:
                return new String[] {UserRatedGrapeDao.TABLENAME, UserRatedGrapeDao.Properties.GrapeId.columnName};
            default:
                return new String[] {UserWineStyleDao.TABLENAME, UserWineStyleDao.Properties.Style_id.columnName};
        }
    }

    /** The signed-in user's liked and disliked entities of one kind. */
    public static List<UserWinePreference> getUserPreferences(DaoSession session, ObjectTypeId type) {
        String[] table = userTable(type);
        List<UserWinePreference> preferences = new ArrayList<>();
        // Rows with a NULL group exist only for ratings, so they are skipped.
        try (Cursor cursor = DaoProvider.rawQuery("SELECT " + table[1] + ", WINE_PREFERENCE_GROUP FROM " + table[0]
                + " WHERE USER_ID = ? AND WINE_PREFERENCE_GROUP IS NOT NULL", String.valueOf(CoreApplication.getUserId()))) {
            while (cursor.moveToNext()) {
                UserWinePreference preference = new UserWinePreference();
                preference.setObjectId(cursor.getLong(0));
                // The kind is stored as the enum's ordinal, so reordering ObjectTypeId changes the
                // value.
                preference.setObjectTypeId((long) type.ordinal());
                // valueOf throws IllegalArgumentException for text that is not a constant name;
                // setUserPreference writes group.name(), which matches.
                preference.setWinePreferenceGroup(WinePreferenceGroup.valueOf(cursor.getString(1)));
                preferences.add(preference);
            }
        }
        return preferences;
    }

    /** DECLARED when the signed-in user set a preference for the entity, else INFERRED. */
    public static TypeOf getTypeOf(ObjectTypeId type, long objectId) {
        String[] table = userTable(type);
        try (Cursor cursor = DaoProvider.rawQuery("SELECT 1 FROM " + table[0] + " WHERE USER_ID = ? AND " + table[1]
                + " = ? AND WINE_PREFERENCE_GROUP IS NOT NULL", String.valueOf(CoreApplication.getUserId()), String.valueOf(objectId))) {
            // The existence of a matching row decides the result; SELECT 1 fetches no other data.
            return cursor.moveToNext() ? TypeOf.DECLARED : TypeOf.INFERRED;
        }
    }

    /** The signed-in user's average rating and number of ratings of an entity's wines; null when unrated. */
    public static Pair<Float, Integer> getUserRating(ObjectTypeId type, long objectId) {
        String[] table = userTable(type);
        try (Cursor cursor = DaoProvider.rawQuery("SELECT RATINGS_AVERAGE, RATINGS_COUNT FROM " + table[0] + " WHERE USER_ID = ? AND " + table[1]
                + " = ? AND RATINGS_COUNT > 0", String.valueOf(CoreApplication.getUserId()), String.valueOf(objectId))) {
            // A zero count is filtered out, so an entity whose ratings were reset returns null
            // rather than (0, 0).
            return cursor.moveToNext() ? new Pair<>(cursor.getFloat(0), cursor.getInt(1)) : null;
        }
    }

    /**
     * The signed-in user's rated wines of a style or region, highest rating first. Grapes get none:
     * the database keeps no wine's grapes.
     */
    public static List<UserVintage> getUserVintages(ObjectTypeId type, long objectId) {
        List<UserVintage> vintages = new ArrayList<>();
        // Grape returns an empty list, never null.
        if (type == ObjectTypeId.GRAPE) {
            return vintages;
        }
        // Regions match on the wine's region column; every other kind matches on the style column.
        String column = type == ObjectTypeId.REGION ? WineDao.Properties.Region_id.columnName : WineDao.Properties.Style_id.columnName;
        try (Cursor cursor = DaoProvider.rawQuery("SELECT UV." + UserVintageDao.Properties.Local_id.columnName + " FROM " + UserVintageDao.TABLENAME + " UV"
                + " JOIN " + VintageDao.TABLENAME + " V ON V." + VintageDao.Properties.Id.columnName + " = UV." + UserVintageDao.Properties.Vintage_id.columnName
                + " JOIN " + WineDao.TABLENAME + " W ON W." + WineDao.Properties.Id.columnName + " = V." + VintageDao.Properties.Wine_id.columnName
                + " WHERE UV." + UserVintageDao.Properties.User_id.columnName + " = ? AND UV." + UserVintageDao.Properties.Rating.columnName + " > 0 AND W." + column
                + " = ? ORDER BY UV." + UserVintageDao.Properties.Rating.columnName + " DESC", String.valueOf(CoreApplication.getUserId()), String.valueOf(objectId))) {
            while (cursor.moveToNext()) {
                // Each id is loaded through the DAO, one query per row, so the caller gets full
                // entities.
                vintages.add(DaoProvider.getUserVintageDao().load(cursor.getLong(0)));
            }
        }
        return vintages;
    }

    /** Keeps the signed-in user's preference for one entity, in its row of the user table. */
    public static void setUserPreference(ObjectTypeId type, long objectId, WinePreferenceGroup group) {
        String[] table = userTable(type);
        String userId = String.valueOf(CoreApplication.getUserId());
        boolean exists;
        // A row may already exist from ratings or from an earlier preference, so it is looked up
        // first to choose UPDATE or INSERT.
        try (Cursor cursor = DaoProvider.rawQuery("SELECT 1 FROM " + table[0] + " WHERE USER_ID = ? AND " + table[1] + " = ?", userId, String.valueOf(objectId))) {
            exists = cursor.moveToNext();
        }
        // The argument order fits both statements: group, user id, entity id. An inserted row sets
        // only these three columns.
        Object[] args = {group.name(), userId, objectId};
        DaoProvider.database().getDatabase().execSQL(exists
                ? "UPDATE " + table[0] + " SET WINE_PREFERENCE_GROUP = ? WHERE USER_ID = ? AND " + table[1] + " = ?"
                : "INSERT INTO " + table[0] + " (WINE_PREFERENCE_GROUP, USER_ID, " + table[1] + ") VALUES (?, ?, ?)", args);
        // Rows the DAO holds from before are read again.
        switch (type) {
            case REGION:
                DaoProvider.getUserRatedRegionDao().detachAll();
                break;
            case GRAPE:
                DaoProvider.getUserRatedGrapeDao().detachAll();
                break;
            default:
                DaoProvider.getUserWineStyleDao().detachAll();
        }
    }

    /** Takes the signed-in user's preference for one entity off its row of the user table. */
    public static void removeUserPreference(ObjectTypeId type, long objectId) {
        String[] table = userTable(type);
        // The group is set to NULL instead of deleting the row, so its ratings stay. If there is
        // no row, nothing changes.
        DaoProvider.database().getDatabase().execSQL("UPDATE " + table[0] + " SET WINE_PREFERENCE_GROUP = NULL WHERE USER_ID = ? AND " + table[1] + " = ?",
                new Object[] {CoreApplication.getUserId(), objectId});
        // All three DAOs are cleared here, not only the one for this kind.
        DaoProvider.getUserWineStyleDao().detachAll();
        DaoProvider.getUserRatedRegionDao().detachAll();
        DaoProvider.getUserRatedGrapeDao().detachAll();
    }

    /**
     * Counts the user's rated wines by the wine's style, region and grape (the style's varietal)
     * into the user's rows, keeping their levels and preferences, and tells the screens (StyleList).
     */
    public static void updateRatedStats(long userId) {
        // This shared FROM clause joins each rated vintage to its vintage and its wine.
        String wines = " FROM " + UserVintageDao.TABLENAME + " UV JOIN " + VintageDao.TABLENAME + " V ON V.ID = UV.VINTAGE_ID JOIN "
                + WineDao.TABLENAME + " W ON W.ID = V.WINE_ID";
        updateRated(UserWineStyleDao.TABLENAME, UserWineStyleDao.Properties.Style_id.columnName, "W.STYLE_ID", wines, userId);
        updateRated(UserRatedRegionDao.TABLENAME, UserRatedRegionDao.Properties.RegionId.columnName, "W.REGION_ID", wines, userId);
        // Grapes are matched by name to the style's varietal name, so a style whose varietal name
        // matches no grape row adds nothing to grapes.
        updateRated(UserRatedGrapeDao.TABLENAME, UserRatedGrapeDao.Properties.GrapeId.columnName, "G.ID", wines + " JOIN " + WineStyleDao.TABLENAME
                + " S ON S.ID = W.STYLE_ID JOIN " + GrapeDao.TABLENAME + " G ON G.NAME = S.VARIETAL_NAME", userId);
        // The raw writes above bypass the DAOs, so the cached entities are dropped before the
        // query below.
        DaoProvider.getUserWineStyleDao().detachAll();
        DaoProvider.getUserRatedRegionDao().detachAll();
        DaoProvider.getUserRatedGrapeDao().detachAll();
        // Posts the user's style rows as they stand after the update, together with the user id.
        EventBus.getDefault().post(new StyleList(DaoProvider.getUserWineStyleDao().queryBuilder()
                .where(UserWineStyleDao.Properties.User_id.eq(userId)).list(), userId));
    }

    /**
     * Works in two steps. First every row of the user is reset to count 0 and a NULL average. Then
     * each group of ratings updates or inserts its row. An entity whose wines are no longer rated
     * keeps its row with count 0, and the rated queries filter that row out. Example: ratings 4,
     * 3.5 and 4.5 on wines of style 7 give count 3 and average 4.0 for style 7.
     */
    private static void updateRated(String userTable, String linkColumn, String key, String wines, long userId) {
        org.greenrobot.greendao.database.Database db = DaoProvider.database().getDatabase();
        db.execSQL("UPDATE " + userTable + " SET RATINGS_COUNT = 0, RATINGS_AVERAGE = NULL WHERE USER_ID = ?", new Object[] {userId});
        // Only ratings above 0 count, and wines with a NULL key are dropped. The key in column 0
        // is read as a string for the lookup and as a long for the write.
        try (Cursor cursor = DaoProvider.rawQuery("SELECT " + key + ", COUNT(*), AVG(UV.RATING)" + wines + " WHERE UV.USER_ID = ? AND UV.RATING > 0 AND "
                + key + " IS NOT NULL GROUP BY " + key, String.valueOf(userId))) {
            while (cursor.moveToNext()) {
                boolean exists;
                try (Cursor row = DaoProvider.rawQuery("SELECT 1 FROM " + userTable + " WHERE USER_ID = ? AND " + linkColumn + " = ?",
                        String.valueOf(userId), cursor.getString(0))) {
                    exists = row.moveToNext();
                }
                // The argument order fits both statements: count, average, user id, entity id.
                Object[] args = {cursor.getInt(1), cursor.getFloat(2), userId, cursor.getLong(0)};
                db.execSQL(exists
                        ? "UPDATE " + userTable + " SET RATINGS_COUNT = ?, RATINGS_AVERAGE = ? WHERE USER_ID = ? AND " + linkColumn + " = ?"
                        : "INSERT INTO " + userTable + " (RATINGS_COUNT, RATINGS_AVERAGE, USER_ID, " + linkColumn + ") VALUES (?, ?, ?, ?)", args);
            }
        }
    }

    /** The user's style in the group with the most ratings; null when there is none. */
    public static WineStyle topStyle(long userId, WinePreferenceGroup group) {
        // Only the user's rows in the given group are considered; the id comes from topId.
        Long id = topId(WineStyleDao.TABLENAME, UserWineStyleDao.TABLENAME, UserWineStyleDao.Properties.Style_id.columnName, userId, group);
        return id == null ? null : DaoProvider.wineStyleDao().load(id);
    }

    public static Region topRegion(long userId, WinePreferenceGroup group) {
        Long id = topId(RegionDao.TABLENAME, UserRatedRegionDao.TABLENAME, UserRatedRegionDao.Properties.RegionId.columnName, userId, group);
        return id == null ? null : DaoProvider.regionDao().load(id);
    }

    public static Grape topGrape(long userId, WinePreferenceGroup group) {
        Long id = topId(GrapeDao.TABLENAME, UserRatedGrapeDao.TABLENAME, UserRatedGrapeDao.Properties.GrapeId.columnName, userId, group);
        return id == null ? null : DaoProvider.grapeDao().load(id);
    }

    private static Long topId(String entityTable, String userTable, String linkColumn, long userId, WinePreferenceGroup group) {
        // LIMIT 1 with a full ORDER BY picks one id every time. Example: two rows with count 5 and
        // averages 3.8 and 4.1 give the 4.1 row; equal values fall back to name.
        String sql = "SELECT E.ID FROM " + entityTable + " E JOIN " + userTable + " U ON U." + linkColumn
                + " = E.ID WHERE U.USER_ID = ? AND U.WINE_PREFERENCE_GROUP = ? ORDER BY U.RATINGS_COUNT DESC, U.RATINGS_AVERAGE DESC, E.NAME LIMIT 1";
        try (Cursor cursor = DaoProvider.rawQuery(sql, String.valueOf(userId), group.name())) {
            return cursor.moveToNext() ? cursor.getLong(0) : null;
        }
    }

    /** How many entities of the kind the user likes (arguments: user table, entity table, link column). */
    public static int interestedCount(String userTable, String entityTable, String linkColumn, long userId, ObjectTypeId type) {
        return count(userTable, entityTable, linkColumn, userId, WinePreferenceGroup.INTERESTED);
    }

    public static int uninterestedCount(String userTable, String entityTable, String linkColumn, long userId, ObjectTypeId type) {
        return count(userTable, entityTable, linkColumn, userId, WinePreferenceGroup.UNINTERESTED);
    }

    private static int count(String userTable, String entityTable, String linkColumn, long userId, WinePreferenceGroup group) {
        // The count goes through the join, so user rows whose entity is missing from the entity
        // table are not counted.
        String sql = "SELECT COUNT(*) FROM " + userTable + " U JOIN " + entityTable + " E ON U." + linkColumn
                + " = E.ID WHERE U.USER_ID = ? AND U.WINE_PREFERENCE_GROUP = ?";
        try (Cursor cursor = DaoProvider.rawQuery(sql, String.valueOf(userId), group.name())) {
            // COUNT(*) always yields one row; the 0 covers an empty cursor.
            return cursor.moveToNext() ? cursor.getInt(0) : 0;
        }
    }
}
