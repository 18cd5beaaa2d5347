// Stand-in for Google's auth service (GoogleAuthUtil) under its shrunk name: the OAuth token of a
// Google account. Play services are not in this build: there is no token for any account.
package auth;

import android.accounts.Account;
import android.content.Context;

public class TokenUtil {
    public static String getToken(Context context, Account account, String scope) {
        return null;
    }
}
