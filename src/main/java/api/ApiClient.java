package api;

import com.google.gson.Gson;
import com.soltator.restmanager.jsonModels.OAuth;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.retrofit.IxdaTixApi;
import com.soltator.retrofit.SoltatorGoRestInterface;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Locale;

import app.network.AuthorizationInterceptor;
import http.Credentials;
import retrofit2.Response;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import session.SessionManager;

/**
 * The app's REST client: the Retrofit services on one OkHttp client, and the signed-in user.
 */
public class ApiClient {

    /** The REST service's base URL, the one setting that points the app at its server. */
    public static String baseUrl = System.getProperty("soltator.api.url", "https://api.wineapp.example/");

    public static final String CLIENT_ID = "YOUR_CLIENT_ID";
    public static final String CLIENT_SECRET = "YOUR_CLIENT_SECRET";

    private static ApiClient instance;

    public final Credentials credentials = new Credentials(CLIENT_ID, CLIENT_SECRET);
    public final OkHttpClient httpClient;
    public final SoltatorGoRestInterface service;
    public final IxdaTixApi ixdaTixApi;
    public final Gson parser = new Gson();
    public final http.ApiRequest.Executor executor = new http.ApiRequest.Executor();
    private final String base;

    public ApiClient(String baseUrl) {
        base = baseUrl;
        // Every request carries the session's Authorization header.
        httpClient = new OkHttpClient.Builder().addInterceptor(new nv.x_2.Adapter(new AuthorizationInterceptor(credentials))).build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient)
                // Callbacks run on the main thread, as with Retrofit's own MainThreadExecutor on a device
                // (Retrofit picks that one on Dalvik only). ResponseBody results come back unparsed
                // and buffered, through Retrofit's built-in converter.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .build();
        service = retrofit.create(SoltatorGoRestInterface.class);
        ixdaTixApi = retrofit.create(IxdaTixApi.class);
    }

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient(baseUrl);
        }
        return instance;
    }

    public static ApiClient getRestClient() {
        return getInstance();
    }

    /** Drops the client, so the next use builds a new one (after a logout or a changed base URL). */
    public static synchronized void reset() {
        instance = null;
    }

    public SoltatorGoRestInterface getService() {
        return service;
    }

    public SoltatorGoRestInterface getRestInterface() {
        return service;
    }

    public SoltatorGoRestInterface service() {
        return service;
    }

    public SoltatorGoRestInterface getApi() {
        return service;
    }

    public IxdaTixApi getIxdaTixApi() {
        return ixdaTixApi;
    }

    /** A request on this client's server; the client's interceptor adds the session's header. */
    public Request.Builder newRequestBuilder() {
        return new Request.Builder();
    }

    public HttpUrl restUrl() {
        return HttpUrl.get(base);
    }

    public HttpUrl layoutUrl() {
        return restUrl().newBuilder().addPathSegment("layouts").build();
    }

    public HttpUrl communitiesUrl() {
        return restUrl().newBuilder().addPathSegment("communities").build();
    }

    public HttpUrl objectsUrl() {
        return restUrl().newBuilder().addPathSegment("objects").build();
    }

    /**
     * Logs in with the OAuth password grant and saves the token on success. An empty password logs
     * in an unregistered user.
     */
    public static Response<OAuth> login(String email, String password) throws IOException {
        Response<OAuth> response = getInstance().service.requestOAuthTokenLogin("password", email, password, CLIENT_ID, CLIENT_SECRET).execute();
        if (response.isSuccessful()) {
            saveOAuth(response.body());
            SessionManager.anonymous = password == null || password.isEmpty();
            SessionManager.email = email;
            SessionManager.save();
        }
        return response;
    }

    public static void saveOAuth(OAuth oauth) {
        SessionManager.oauth = oauth;
        SessionManager.save();
    }

    public static void setCurrentUser(UserBackend user) {
        SessionManager.currentUser = user;
        if (user != null && user.email != null) {
            SessionManager.email = user.email;
        }
        SessionManager.save();
    }

    public static void saveUser(UserBackend user) {
        setCurrentUser(user);
    }

    /** Forgets the signed-in user and token. */
    public static void clear(Object localData) {
        SessionManager.oauth = null;
        SessionManager.currentUser = null;
        SessionManager.email = null;
        SessionManager.anonymous = false;
        SessionManager.save();
    }

    public static long getUserId() {
        UserBackend user = SessionManager.currentUser;
        return user != null && user.getId() != null ? user.getId() : 0L;
    }

    public static String getUserEmail() {
        return SessionManager.email;
    }

    public static boolean isAnonymousUser() {
        return SessionManager.anonymous;
    }

    public static String getUserCountry() {
        UserBackend user = SessionManager.currentUser;
        return user != null ? user.country : null;
    }

    public static String getCountryCode() {
        String country = getUserCountry();
        return country != null ? country : Locale.getDefault().getCountry().toLowerCase(Locale.US);
    }

    public static String getCountry() {
        return getCountryCode();
    }

    public static String getMarketCode() {
        return getCountryCode();
    }

    public static String getState() {
        UserBackend user = SessionManager.currentUser;
        return user != null ? user.state : null;
    }
}
