/*
 * Asks the PackageManager for the package's info and treats NameNotFoundException as not
 * installed. The check returns false instead of throwing.
 */
package app.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether another app is on the device.
 */
public final class PackageUtils {

    public static boolean isInstalled(Context context, String packageName) {
        try {
            // Flags 0 ask for no extra details; only whether the lookup succeeds matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private PackageUtils() {
    }
}
