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
