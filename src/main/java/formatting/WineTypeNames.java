/*
 * Maps a WineType to its localized name, read from the given context's string resources.
 */
package formatting;

import android.content.Context;

import com.soltator.databasemanager.othermodels.WineType;

import soltator.web.app.R;

/**
 * The shown name of each wine type.
 */
public class WineTypeNames {

    public static String getName(WineType type, Context context) {
        // A null type throws NullPointerException at the switch.
        switch (type) {
            case Red:
                return context.getString(R.string.red_wine);
            case White:
                return context.getString(R.string.white_wine);
            case Sparkling:
                return context.getString(R.string.sparkling_wine);
            case Rose:
                return context.getString(R.string.rose_wine);
            case Dessert:
                return context.getString(R.string.dessert_wine);
            // Any type other than the five above, Fortified or any other constant, gets the
            // fortified name.
            default:
                return context.getString(R.string.fortified_wine);
        }
    }
}
