package social;

import com.soltator.restmanager.jsonModels.OAuth;

import java.io.IOException;

import api.ApiClient;
import app.events.ItemHolder;
import app.events.NameHolder;
import app.events.OptionHolder;
import app.events.OptionalText;
import org.greenrobot.eventbus.EventBus;
import retrofit2.Response;
import session.SessionManager;

/**
 * Logs in to the REST service with a Facebook or Google account. The answer comes as an event:
 * OptionalText (Facebook) or NameHolder (Google) when logged in, ItemHolder (Facebook) or
 * OptionHolder (Google) with the response otherwise.
 */
public class ShareHelper {

    public enum Network {
        FACEBOOK, TWITTER, GOOGLE
    }

    public static void loginWithFacebook(String facebookUserId, String token) {
        new Thread(() -> {
            Response<OAuth> response = socialLogin("facebook", facebookUserId, token);
            EventBus.getDefault().post(response != null && response.isSuccessful() ? new OptionalText() : new ItemHolder(response));
        }).start();
    }

    public static void loginWithGoogle(String googleUserId, String token) {
        new Thread(() -> {
            Response<OAuth> response = socialLogin("google", googleUserId, token);
            EventBus.getDefault().post(response != null && response.isSuccessful() ? new NameHolder(googleUserId) : new OptionHolder(response));
        }).start();
    }

    /** The OAuth grant of the network, with its user id and token; null when the server is not reached. */
    private static Response<OAuth> socialLogin(String grantType, String userId, String token) {
        try {
            Response<OAuth> response = ApiClient.getInstance().getRestInterface().requestOAuthTokenLogin(grantType, userId, token, ApiClient.CLIENT_ID, ApiClient.CLIENT_SECRET).execute();
            if (response.isSuccessful()) {
                ApiClient.saveOAuth(response.body());
                new SessionManager().startSession();
            }
            return response;
        } catch (IOException e) {
            return null;
        }
    }
}
