package androidx.core.widget;

import android.text.TextUtils;

import com.soltator.databasemanager.vivinomodels.UserVintage;

/**
 * Which year a user's wine goes by.
 */
public final class VintageYearUtils {

    /** True when the matched vintage's year counts: the user corrected no year. */
    public static boolean usesLocalYear(UserVintage userVintage) {
        return userVintage.getLocal_corrections() == null || TextUtils.isEmpty(userVintage.getLocal_corrections().getVintage_year());
    }

    private VintageYearUtils() {
    }
}
