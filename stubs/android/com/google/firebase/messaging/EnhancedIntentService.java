/*
 * Stands in for Firebase Messaging's EnhancedIntentService under the shrunk names the app calls
 * (push messages need Play services and a Firebase project): c handles an intent, and a tells the
 * service that the intent's work is done, which stops it.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class EnhancedIntentService extends Service {
    /** The service's state flags. */
    public static int y;

    /** Handles one intent. */
    public abstract void c(Intent intent);

    /** The intent's work is done. */
    public void a(Intent intent) {
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
