/*
 * Writes the liked items of a server preference profile into the user's style, region or grape
 * rows. For each item it picks the table and id column by object type, then looks for a row of
 * this user and object. If there is one, that row's group is set to INTERESTED; if not, a new row
 * is inserted.
 */
package preferences;

import android.database.Cursor;

import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.UserRatedGrapeDao;
import com.soltator.databasemanager.vivinomodels.UserRatedRegionDao;
import com.soltator.databasemanager.vivinomodels.UserWineStyleDao;
import com.soltator.databasemanager.vivinomodels.WinePreferenceGroup;
import com.soltator.restmanager.vivinomodels.UserWinePreferenceBackend;
import com.soltator.restmanager.vivinomodels.WinePreferenceProfileBackend;

import database.DaoProvider;

/**
 * Stores the server's wine preference profile in the local database: each style, region or grape
 * the user likes gets its user row marked INTERESTED (added when the user has none yet).
 */
public class PreferenceStore {

    public static void save(long userId, WinePreferenceProfileBackend profile) {
        // With no interested list there is nothing to write.
        if (profile.interested == null) {
            return;
        }
        for (UserWinePreferenceBackend preference : profile.interested) {
            String table;
            String column;
            if (ObjectTypeId.STYLE.equals(preference.objectTypeId)) {
                table = UserWineStyleDao.TABLENAME;
                column = UserWineStyleDao.Properties.Style_id.columnName;
            } else if (ObjectTypeId.REGION.equals(preference.objectTypeId)) {
                table = UserRatedRegionDao.TABLENAME;
                column = UserRatedRegionDao.Properties.RegionId.columnName;
            } else if (ObjectTypeId.GRAPE.equals(preference.objectTypeId)) {
                table = UserRatedGrapeDao.TABLENAME;
                column = UserRatedGrapeDao.Properties.GrapeId.columnName;
            } else {
                // Items of any other object type are skipped.
                continue;
            }
            String user = String.valueOf(userId);
            String object = String.valueOf(preference.objectId);
            boolean exists;
            // The table and column names come from DAO constants, and only the ids are passed as
            // bound arguments. Try-with-resources closes the cursor before the write.
            try (Cursor cursor = DaoProvider.rawQuery("SELECT 1 FROM " + table + " WHERE USER_ID = ? AND " + column + " = ?", user, object)) {
                // A row found leads to an update, and no row to an insert.
                exists = cursor.moveToNext();
            }
            // The enum's name is what gets stored in the column, for example "INTERESTED".
            String group = WinePreferenceGroup.INTERESTED.name();
            if (exists) {
                DaoProvider.database().getDatabase().execSQL("UPDATE " + table + " SET WINE_PREFERENCE_GROUP = ? WHERE USER_ID = ? AND " + column + " = ?",
                        new Object[] {group, userId, preference.objectId});
            } else {
                DaoProvider.database().getDatabase().execSQL("INSERT INTO " + table + " (USER_ID, " + column + ", RATINGS_COUNT, WINE_PREFERENCE_GROUP) VALUES (?, ?, 0, ?)",
                        new Object[] {userId, preference.objectId, group});
            }
        }
    }
}
