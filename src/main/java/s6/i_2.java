package s6;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

/**
 * Play services' ResolvableApiException under its shrunk name: a failure the user can resolve
 * through the screen its status holds.
 */
public class i_2 extends Exception {
    public final a_2 a;

    public i_2(a_2 status) {
        this.a = status;
    }

    /** The failure's status; m1 is startResolutionForResult. */
    public static final class a_2 {
        public final PendingIntent resolution;

        public a_2(PendingIntent resolution) {
            this.resolution = resolution;
        }

        public void m1(Activity activity, int requestCode) throws IntentSender.SendIntentException {
            if (resolution != null) {
                activity.startIntentSenderForResult(resolution.getIntentSender(), requestCode, null, 0, 0, 0);
            }
        }
    }
}
