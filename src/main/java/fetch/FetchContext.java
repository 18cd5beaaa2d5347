package fetch;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import api.ApiClient;

/** What a fetch needs from the app: its REST client, and whether the device is online. */
public class FetchContext {
    public final Context context;
    public final ApiClient apiClient;

    public FetchContext(Context context, ApiClient apiClient) {
        this.context = context;
        this.apiClient = apiClient;
    }

    public boolean isOnline() {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
