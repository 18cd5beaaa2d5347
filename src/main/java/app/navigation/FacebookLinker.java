/*
 * Sends the Facebook connect request asynchronously through Retrofit's enqueue. When no service is
 * passed it uses the ApiClient's. The outcome never reaches the caller: an unsuccessful response
 * and a failure are each only logged as a warning.
 */
package app.navigation;

import android.content.res.Resources;
import android.util.Log;

import com.soltator.jsonModels.SocialNetwork;
import com.soltator.retrofit.SoltatorGoRestInterface;

import api.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Connects the user's Facebook profile to the user's account on the server. */
public class FacebookLinker {

    public void link(Resources resources, SoltatorGoRestInterface service, String facebookUserId, String token) {
        if (service == null) {
            service = ApiClient.getInstance().getService();
        }
        // enqueue returns at once; on Android, Retrofit runs these callbacks on the main thread.
        service.connectToSocialNetwork(SocialNetwork.facebook, facebookUserId, token).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // An HTTP error status still arrives here rather than in onFailure, which receives
                // only network or conversion failures.
                if (!response.isSuccessful()) {
                    Log.w("FacebookLinker", "Facebook not connected");
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable throwable) {
                Log.w("FacebookLinker", "Facebook not connected", throwable);
            }
        });
    }
}
