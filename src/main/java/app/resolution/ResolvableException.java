package app.resolution;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

/** A failure the user can resolve on a screen that status starts. */
public class ResolvableException extends Exception {

    public static class Status {
        public final PendingIntent resolution;

        public Status(PendingIntent resolution) {
            this.resolution = resolution;
        }

        /** Starts the resolving screen; its result comes back under requestCode. */
        public void startResolution(Activity activity, int requestCode) throws IntentSender.SendIntentException {
            activity.startIntentSenderForResult(resolution.getIntentSender(), requestCode, null, 0, 0, 0);
        }
    }

    public final Status status;

    public ResolvableException(Status status) {
        this.status = status;
    }
}
