package auth;

import org.json.JSONObject;

/**
 * Told how a Facebook or Google login started from a screen ended.
 */
public interface LoginListener {
    void onGooglePlusLogin(String token, String secret);

    void onFacebookLogin(JSONObject userObject, boolean signin);

    void onLoginCancelled();
}
