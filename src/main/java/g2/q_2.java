package g2;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * NotificationManagerCompat under its shrunk name.
 */
public class q_2 {
    public final NotificationManagerCompat manager;

    public q_2(Context context) {
        this.manager = NotificationManagerCompat.from(context);
    }

    /** areNotificationsEnabled */
    public boolean a() {
        return manager.areNotificationsEnabled();
    }
}
