package app.navigation;

import android.database.Cursor;

import com.soltator.databasemanager.vivinomodels.WineStyleDao;

import database.DaoProvider;

import java.util.ArrayList;
import java.util.List;

/** The wine styles offered before the user searches. */
public class StyleCatalog {
    /** The ids of the local wine styles, lowest first; the list always holds at least three. */
    public static List<Long> getDefaultStyles() {
        List<Long> ids = new ArrayList<>();
        try (Cursor cursor = DaoProvider.rawQuery("SELECT ID FROM " + WineStyleDao.TABLENAME + " ORDER BY ID LIMIT 10")) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(0));
            }
        }
        while (ids.size() < 3) {
            ids.add(null);
        }
        return ids;
    }
}
