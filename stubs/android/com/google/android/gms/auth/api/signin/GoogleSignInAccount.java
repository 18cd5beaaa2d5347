// Stand-in for Google Sign-In's GoogleSignInAccount: a signed-in Google account. Play services are
// not in this build, so nobody is ever signed in and none is made.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

public class GoogleSignInAccount {
    private final Account account;

    GoogleSignInAccount(Account account) {
        this.account = account;
    }

    /** The Android account (shrunk name of getAccount). */
    public Account P() {
        return account;
    }
}
