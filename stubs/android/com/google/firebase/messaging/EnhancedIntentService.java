// Stand-in for Firebase Messaging's EnhancedIntentService, the base of its message services: a
// service that handles each started intent (c) and stops when one is done (a). Firebase Messaging
// needs Google Play services, which are not in this build, so the app declares no such service.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class EnhancedIntentService extends Service {
    /** Handles one intent. */
    public abstract void c(Intent intent);

    /** One intent is done: the service stops. */
    public void a(Intent intent) {
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
