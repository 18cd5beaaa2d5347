/*
 * Static pass-throughs to AndroidX ContextCompat for checking a permission, starting an activity
 * with an options bundle and resolving a color resource. Each method hands its arguments straight
 * on and returns ContextCompat's answer unchanged.
 */
package contextcompat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

/**
 * AndroidX's ContextCompat under the name the code uses.
 */
public final class PermissionChecker {

    /**
     * Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED, as ContextCompat reports
     * them.
     */
    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static final class ActivityStarter {
        public static void startActivity(Context context, Intent intent, Bundle options) {
            ContextCompat.startActivity(context, intent, options);
        }
    }

    public static final class ColorResolver {
        public static int getColor(Context context, int id) {
            return ContextCompat.getColor(context, id);
        }
    }
}
