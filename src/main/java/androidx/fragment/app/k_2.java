package androidx.fragment.app;

import api.ApiClient;
import okhttp3.Request;
import okhttp3.HttpUrl;

/**
 * The app's helper for a plain GET request of a URL on the REST client (under the shrunk name the
 * code uses).
 */
public final class k_2 {
    public static Request e(ApiClient apiClient, HttpUrl url) {
        Request.Builder builder = apiClient.newRequestBuilder();
        builder.url(url);
        return builder.build();
    }
}
