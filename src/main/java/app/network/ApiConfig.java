package app.network;

import api.ApiClient;

/** Addresses of the app's server. */
public class ApiConfig {

    /** The server's address for web sockets: the API's, with ws in place of http. */
    public static String getSocketBaseUrl() {
        String url = ApiClient.baseUrl.endsWith("/") ? ApiClient.baseUrl.substring(0, ApiClient.baseUrl.length() - 1) : ApiClient.baseUrl;
        return url.replaceFirst("^http", "ws");
    }
}
