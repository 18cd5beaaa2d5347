package app.network;

import api.ApiClient;

/** Addresses of the app's server. */
public class ApiConfig {

    /** Where the web sockets are served when not at the API's address (system property soltator.socket.url). */
    public static String socketBaseUrl = System.getProperty("soltator.socket.url");

    /** The server's address for web sockets: the API's, with ws in place of http. */
    public static String getSocketBaseUrl() {
        if (socketBaseUrl != null) {
            return socketBaseUrl;
        }
        String url = ApiClient.baseUrl.endsWith("/") ? ApiClient.baseUrl.substring(0, ApiClient.baseUrl.length() - 1) : ApiClient.baseUrl;
        return url.replaceFirst("^http", "ws");
    }
}
