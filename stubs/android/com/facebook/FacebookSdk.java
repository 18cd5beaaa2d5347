// Stand-in for the Facebook SDK's FacebookSdk (sign-in is not available in this build): the
// application context and the request codes the SDK's activities answer under.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    /** First request code of the SDK's activity results; the SDK uses the next 100 codes. */
    public static final int CALLBACK_REQUEST_CODE_OFFSET = 0xface;

    private static Context applicationContext;

    private FacebookSdk() {
    }

    /** The running application (the SDK initializes itself when the app starts). */
    public static synchronized Context getApplicationContext() {
        if (applicationContext == null) {
            try {
                applicationContext = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new FacebookException("The SDK has not been initialized");
            }
        }
        return applicationContext;
    }

    public static boolean isFacebookRequestCode(int requestCode) {
        return requestCode >= CALLBACK_REQUEST_CODE_OFFSET && requestCode < CALLBACK_REQUEST_CODE_OFFSET + 100;
    }
}
