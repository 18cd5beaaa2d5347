// Stand-in for Firebase Installations' InstallationTokenResult, under the name the code uses. Firebase is not in this build.
package app.installations;

/** An installation's auth token. */
public class TokenResult {
    public final String token;

    public TokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
