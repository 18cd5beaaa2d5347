package session;

import com.soltator.restmanager.jsonModels.OAuth;
import com.soltator.restmanager.vivinomodels.UserBackend;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.soltator.CoreApplication;
import com.soltator.activities.WhyNotRegisterActivity;
import com.soltator.restmanager.vivinomodels.PriceRange;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

import api.ApiClient;
import app.navigation.OnboardingFlags;
import http.Credentials;
import retrofit2.Response;

/**
 * The signed-in session: the OAuth token and the current user.
 */
public class SessionManager {

    public static volatile OAuth oauth;
    public static volatile UserBackend currentUser;
    public static volatile String email;
    public static volatile boolean anonymous;

    /** The Authorization header: the user's token, or the app's client credentials before login. */
    public static String getAuthorizationHeader(Credentials credentials) {
        OAuth token = oauth;
        if (token != null && token.access_token != null) {
            return (token.token_type != null ? token.token_type : "Bearer") + " " + token.access_token;
        }
        return credentials.basic();
    }

    /** A registered user holds a token; an unregistered one does not count as logged in. */
    public static boolean isLoggedIn() {
        return oauth != null && !anonymous;
    }

    /** Loads the token's user as the current user. */
    public void startSession() throws IOException {
        update();
        OnboardingFlags.updateEnabled();
    }

    /** Reloads the current user from the service. */
    public void update() throws IOException {
        Response<UserBackend> response = ApiClient.getInstance().getService().getUser("me").execute();
        if (response.isSuccessful()) {
            ApiClient.setCurrentUser(response.body());
        }
    }

    /** Keeps the token and the current user in the app's preferences, so a restart keeps the session. */
    public static void save() {
        if (CoreApplication.instance == null) {
            return;
        }
        SharedPreferences.Editor editor = CoreApplication.instance.getPreferences().edit();
        Gson gson = new Gson();
        editor.putString("session_oauth", oauth == null ? null : gson.toJson(oauth));
        editor.putString("session_user", currentUser == null ? null : gson.toJson(currentUser));
        editor.putBoolean("session_anonymous", anonymous);
        if (email != null) {
            editor.putString("prefs_email", email);
        }
        // CoreApplication.getUserId reads the user's id from here.
        if (currentUser != null && currentUser.getId() != null) {
            editor.putLong("userId", currentUser.getId());
        }
        editor.apply();
    }

    /** Reads back the session that save kept; called when the app starts. */
    public static void restore() {
        SharedPreferences preferences = CoreApplication.instance.getPreferences();
        Gson gson = new Gson();
        String token = preferences.getString("session_oauth", null);
        String user = preferences.getString("session_user", null);
        oauth = token == null ? null : gson.fromJson(token, OAuth.class);
        currentUser = user == null ? null : gson.fromJson(user, UserBackend.class);
        anonymous = preferences.getBoolean("session_anonymous", false);
        email = oauth == null ? null : preferences.getString("prefs_email", null);
        if (currentUser != null) {
            OnboardingFlags.updateEnabled();
        }
    }

    /** Opens the way in (sign up or sign in) for an action that needs an account. */
    public static void promptLogin() {
        Context context = CoreApplication.instance;
        Intent intent = new Intent(context, WhyNotRegisterActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void requestLogin() {
        promptLogin();
    }

    public static void showLogin() {
        promptLogin();
    }

    /** The price slider's position for a price: the price itself, kept inside the market's range. */
    public static int toSliderValue(PriceRange range, float price) {
        return Math.max(range.price_range.minimum, Math.min(range.price_range.maximum, Math.round(price)));
    }

    public static float toPrice(PriceRange range, int sliderValue) {
        return Math.max(range.price_range.minimum, Math.min(range.price_range.maximum, sliderValue));
    }

    /** A whole price in the range's currency, written the locale's way. */
    public static String formatPrice(int price, String currency, Locale locale, PriceRange range) {
        NumberFormat format = NumberFormat.getCurrencyInstance(locale != null ? locale : Locale.getDefault());
        if (currency != null) {
            format.setCurrency(Currency.getInstance(currency));
        }
        format.setMaximumFractionDigits(0);
        return format.format(price);
    }

    public static float priceAt(PriceRange range, int sliderValue) {
        return toPrice(range, sliderValue);
    }

    /** The same, in the first locale of the context's configuration. */
    public static String formatPrice(int price, String currency, android.content.Context context, PriceRange range) {
        return formatPrice(price, currency, context.getResources().getConfiguration().getLocales().get(0), range);
    }
}
