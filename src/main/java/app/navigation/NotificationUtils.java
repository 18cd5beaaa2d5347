/*
 * Reports whether the app can show notifications. From API 26 this needs the app-level switch on
 * and no blocked channel; older versions defer to NotificationManagerCompat.
 */
package app.navigation;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

public class NotificationUtils {
    public static boolean areNotificationsEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
            if (!notificationManager.areNotificationsEnabled()) {
                return false;
            }
            for (NotificationChannel notificationChannel : notificationManager.getNotificationChannels()) {
                // Importance 0 is IMPORTANCE_NONE, a blocked channel. One blocked channel makes
                // the whole answer false, while an app with no channels gets true.
                if (notificationChannel.getImportance() == 0) {
                    return false;
                }
            }
            return true;
        }
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
