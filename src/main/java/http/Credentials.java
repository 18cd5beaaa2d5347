package http;

/**
 * The app's OAuth client id and secret, sent as Basic authorization while no user token is held.
 */
public class Credentials {

    public final String clientId;
    public final String clientSecret;

    public Credentials(String clientId, String clientSecret) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }

    public String basic() {
        return okhttp3.Credentials.basic(clientId, clientSecret);
    }
}
