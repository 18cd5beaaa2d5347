package app.navigation;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import social.ShareHelper;

/**
 * On the main thread: the token found for a Google account logs the user in.
 */
public final class TokenResultRunnable implements Runnable {
    public final TokenFetcher fetcher;
    public final String token;
    public final GoogleSignInAccount account;

    public TokenResultRunnable(TokenFetcher fetcher, String token, GoogleSignInAccount account) {
        this.fetcher = fetcher;
        this.token = token;
        this.account = account;
    }

    @Override
    public void run() {
        // The answer comes as the Google login's event (ShareHelper).
        ShareHelper.loginWithGoogle(null, token);
    }
}
