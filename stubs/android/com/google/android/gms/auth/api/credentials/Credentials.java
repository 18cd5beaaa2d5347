// Stand-in for Google Play services' saved credentials (Smart Lock): the client of the device's
// credential store. Play services are not in this build, so there is no store.
package com.google.android.gms.auth.api.credentials;

import android.app.Activity;

public final class Credentials {
    public static CredentialsClient getClient(Activity activity) {
        return new CredentialsClient();
    }
}
