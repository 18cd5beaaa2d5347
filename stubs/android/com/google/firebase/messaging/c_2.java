// Stand-in for Firebase Messaging's service connection (shrunk name c_2): a request (a_2) carries
// one intent to the messaging service and is finished when the service is done with it. Firebase
// Messaging needs Google Play services, which are not in this build.
package com.google.firebase.messaging;

import android.content.Intent;

public class c_2 {
    public static class a_2 {
        public final Intent a;

        public a_2(Intent intent) {
            this.a = intent;
        }

        /** Finishes the request; nothing waits on one here. */
        public void a() {
        }
    }
}
