package app.vintage;

import com.soltator.databasemanager.vivinomodels.UserVintage;

/**
 * What a user's wine is matched to.
 */
public final class VintageUtils {

    /** True when the user's wine is matched to no vintage of the server's, so only this device knows it. */
    public static boolean isLocalOnly(UserVintage userVintage) {
        return userVintage.getVintage_id() == null;
    }

    private VintageUtils() {
    }
}
