// Stand-in for Google Play services' CredentialsClient (Smart Lock). There is no credential store
// in this build: no email hints can be picked, and a save fails without anything to resolve.
package com.google.android.gms.auth.api.credentials;

import android.app.PendingIntent;

import app.async.Task;

public class CredentialsClient {

    /** The picker of the device's email addresses. */
    public PendingIntent getHintPickerIntent() {
        throw new IllegalStateException("No saved credentials service on this device");
    }

    public Task save(Credential credential) {
        return new Task() {
            @Override
            public boolean isSuccessful() {
                return false;
            }

            @Override
            public Exception getException() {
                return new IllegalStateException("No saved credentials service on this device");
            }
        };
    }
}
