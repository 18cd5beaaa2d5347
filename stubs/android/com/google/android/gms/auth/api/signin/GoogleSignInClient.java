// Stand-in for Google Sign-In's GoogleSignInClient: the account picker's screen and the sign-in
// without asking. Play services are not in this build: no account signs in without asking, and
// the picker (SignInHubActivity) closes at once, cancelled.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import signin.SignInError;

public class GoogleSignInClient {
    private final Activity activity;

    GoogleSignInClient(Activity activity) {
        this.activity = activity;
    }

    public Intent getSignInIntent() {
        return new Intent(activity, SignInHubActivity.class);
    }

    public Task<GoogleSignInAccount> silentSignIn() {
        return Tasks.forException(new SignInError("4: sign-in required"));
    }
}
