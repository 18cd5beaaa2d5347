package auth;

import android.accounts.Account;
import android.content.Context;

/**
 * OAuth tokens of a Google account. Google's auth service is not in this build: there is no token
 * for any account, as when the user has not signed in.
 */
public class TokenUtil {

    public static String getToken(Context context, Account account, String scope) {
        return null;
    }
}
