package androidx.activity;

import android.util.Log;

import com.soltator.databasemanager.vivinomodels.Vintage;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Small query and logging helpers under their shrunk name.
 */
public final class e_2 {

    /** property = the vintage's id */
    public static WhereCondition d(Vintage vintage, Property property) {
        return property.eq(vintage.getId());
    }

    /** Logs message and throwable as an error under tag. */
    public static void f(String message, Throwable throwable, String tag) {
        Log.e(tag, message, throwable);
    }
}
