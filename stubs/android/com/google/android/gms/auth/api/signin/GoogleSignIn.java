// Stand-in for Google Sign-In's GoogleSignIn: the client, the account signed in before, and the
// account picker's answer. Play services are not in this build: nobody is signed in, and the
// picker's answer is always "cancelled" (status 12501).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import async.ResultTask;
import signin.SignInError;

public final class GoogleSignIn {
    public static GoogleSignInClient getClient(Activity activity) {
        return new GoogleSignInClient(activity);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return null;
    }

    public static ResultTask<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        return new ResultTask<>(null, new SignInError("12501: sign-in cancelled"));
    }
}
