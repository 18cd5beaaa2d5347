package androidx.fragment.app;

import api.ApiClient;
import nv.c0;
import nv.w_2;

/**
 * The app's helper for a plain GET request of a URL on the REST client (under the shrunk name the
 * code uses).
 */
public final class k_2 {
    public static c0 e(ApiClient apiClient, w_2 url) {
        c0.a_2 builder = apiClient.newRequestBuilder();
        builder.k(url);
        return builder.b();
    }
}
