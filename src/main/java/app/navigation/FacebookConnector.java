/*
 * Sends the Facebook connect request synchronously on a new thread, so the caller's thread does
 * not wait. An IOException is only logged.
 */
package app.navigation;

import android.content.res.Resources;
import android.util.Log;

import com.soltator.jsonModels.SocialNetwork;
import com.soltator.retrofit.SoltatorGoRestInterface;

import java.io.IOException;

/**
 * Links the signed-in user's account with a Facebook account, off the main thread.
 */
public class FacebookConnector {

    public void connect(Resources resources, SoltatorGoRestInterface api, String facebookUserId, String token) {
        new Thread(() -> {
            try {
                // execute() blocks until the server replies, and the response is dropped whether
                // or not it succeeded.
                api.connectToSocialNetwork(SocialNetwork.facebook, facebookUserId, token).execute();
            } catch (IOException e) {
                Log.e("FacebookConnector", "IOException", e);
            }
        }).start();
    }
}
