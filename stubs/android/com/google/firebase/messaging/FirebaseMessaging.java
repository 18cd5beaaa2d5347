// Stand-in for Firebase Messaging's FirebaseMessaging. Push messaging needs Google Play services,
// which are not in this build: there is no token and automatic start is off.
package com.google.firebase.messaging;

import java.io.IOException;

public class FirebaseMessaging {
    /** The automatic-start setting (shrunk name). */
    public final AutoInit g = new AutoInit();

    /** The registration token (shrunk name of blockingGetToken). */
    public String a() throws IOException {
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }

    public static final class AutoInit {
        /** Whether automatic start is on. */
        public boolean b() {
            return false;
        }
    }
}
