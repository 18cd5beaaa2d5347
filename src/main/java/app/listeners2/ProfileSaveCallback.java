/*
 * Completes a profile save for NewProfileActivity. On success it writes the form fields and the
 * returned profile into the activity's preferences through one editor. It then reloads user data
 * when the intent asks for a merge, and links Facebook when a token and an id are both present.
 * Last, it either fetches a Google token or reports the profile as saved. Every path dismisses the
 * dialog. Every failure path re-enables the save button, except the email-taken case with missing
 * credentials.
 */
package app.listeners2;

import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.facebook.AccessToken;
import com.soltator.CoreApplication;
import com.soltator.activities.NewProfileActivity;
import com.soltator.databasemanager.vivinomodels.WineImage;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.restmanager.vivinomodels.WineImageBackend;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import app.navigation.AppFlags;
import app.navigation.CommentSaver;
import app.navigation.FacebookConnector;
import app.navigation.TokenFetcher;
import app.navigation.VintageMapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import soltator.web.app.R;

/**
 * Mirrors the saved profile into preferences when response.isSuccessful() is true, then links social
 * accounts; otherwise it acts on the error code in the body.
 */
public class ProfileSaveCallback implements Callback<UserBackend> {

    public final NewProfileActivity activity;

    public ProfileSaveCallback(NewProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<UserBackend> call, Response<UserBackend> response) {
        boolean createTemporaryFromFacebook;
        boolean createTemporaryFromGPlus;
        if (response.isSuccessful()) {
            activity.dismissDialog();
            final UserBackend userBackend = response.body();
            SharedPreferences.Editor userSharedPreferencesEditor = activity.preferences.edit();
            // Only when both email and password are non-empty is user_name taken from
            // activity.userName and the installation flags updated. A visible user-name field
            // overrides that value just below, because its put comes later on the same editor.
            if (!TextUtils.isEmpty(activity.email) && !TextUtils.isEmpty(activity.password)) {
                userSharedPreferencesEditor.putString("user_name", activity.userName).putBoolean("profile_modified", true)
                        .putBoolean("fresh_intallation", false);
            }
            userSharedPreferencesEditor.putString("pref_key_first_name", activity.firstNameInput.getText().toString()).putString("pref_key_last_name", activity.lastNameInput.getText().toString());
            if (activity.userNameInput.getVisibility() == View.VISIBLE) {
                userSharedPreferencesEditor.putString("user_name", activity.userNameInput.getText().toString());
            }
            Uri imageUri = null;
            WineImageBackend wineImageBackend = userBackend.image;
            // The logo key is removed when the response has no image, the image has no variations,
            // or toUri returns null. This keeps an old logo from staying in preferences.
            if (wineImageBackend != null && wineImageBackend.variations != null) {
                imageUri = VintageMapper.toUri(userBackend.image.variations);
            }
            if (imageUri != null) {
                String location = imageUri.toString();
                userSharedPreferencesEditor.putString("pref_key_logo", location);
            } else {
                userSharedPreferencesEditor.remove("pref_key_logo");
            }
            WineImage backgroundImage = userBackend.background_image;
            // A missing background, or the service's default background location, clears the
            // stored background. Any other location is stored after conversion to an absolute URL.
            if (backgroundImage == null || "//images.cellar.example/users/backgrounds/default_1.jpg".equals(backgroundImage.getLocation())) {
                userSharedPreferencesEditor.remove("preference_profile_background");
            } else {
                userSharedPreferencesEditor.putString("preference_profile_background", AppFlags.toAbsoluteUrl(userBackend.background_image.getLocation()));
            }
            // This apply() commits everything gathered so far. The same editor keeps collecting
            // the puts below, and the second apply() commits those. The key carries the user id,
            // so user 42 gets "new_user_my_wines42".
            userSharedPreferencesEditor
                    .putBoolean("new_user_my_wines" + activity.userId, true)
                    .apply();

            // Either merge extra triggers a user-data reload. Both default to false when absent.
            createTemporaryFromFacebook = activity.getIntent().getBooleanExtra("mergeFromFacebook", false);
            createTemporaryFromGPlus = activity.getIntent().getBooleanExtra("mergeFromGoogleplus", false);

            if (createTemporaryFromFacebook || createTemporaryFromGPlus) {
                CoreApplication.getUserId();
                CommentSaver.reloadUserData();
            }

            // Facebook linking needs a positive user id, a current access token and a stored
            // Facebook user id. The empty default id skips it.
            String fbAccessToken = AccessToken.getCurrentAccessToken() == null ? null : AccessToken.getCurrentAccessToken().getToken();
            String fbUserId = activity.preferences.getString("facebook_user_id", "");
            long userId = CoreApplication.getUserId();
            if (userId > 0 && !TextUtils.isEmpty(fbAccessToken) && !TextUtils.isEmpty(fbUserId)) {
                new FacebookConnector().connect(activity.getResources(), activity.apiService, fbUserId, fbAccessToken);
            }

            // Holds the stored googleplus_user_id preference, "" when unset. It gates the token
            // fetch at the end.
            String googlePlusAccessToken = activity.preferences.getString("googleplus_user_id", "");
            userSharedPreferencesEditor
                    .putString("pref_key_bio", userBackend.getBio())
                    .putString("pref_key_website", userBackend.getWebsite())
                    .putString("pref_key_alias", userBackend.getAlias());
            // Country and state change only when the response has an address. An empty state
            // removes any stored state rather than saving an empty string.
            if (userBackend.getAddress() != null) {
                userSharedPreferencesEditor.putString("pref_key_country", userBackend.getAddress().country);
                if (!TextUtils.isEmpty(userBackend.getAddress().state)) {
                    userSharedPreferencesEditor.putString("pref_key_state", userBackend.getAddress().state);
                } else {
                    userSharedPreferencesEditor.remove("pref_key_state");
                }
            }
            userSharedPreferencesEditor
                    .putInt("pref_key_activity_visibility", userBackend.getVisibility().ordinal());
            userSharedPreferencesEditor.apply();

            // With a stored Google id and a positive user id, the token fetcher runs with the
            // activity as both arguments. Otherwise onProfileSaved is called right away.
            if (!TextUtils.isEmpty(googlePlusAccessToken) && userId > 0) {
                TokenFetcher fetcher = TokenFetcher.getInstance();
                fetcher.fetch(activity, activity);
            } else {
                activity.onProfileSaved();
            }

        } else {
            activity.dismissDialog();
            try {
                // A body that isn't JSON (or can't be read) lands in the catch, which only re-enables
                // saving.
                JSONObject errorObject = new JSONObject(response.errorBody().string());
                // optString returns "" when there is no code, which falls to the generic branch
                // that only re-enables saving.
                String errorCode = errorObject.optString("code");
                // Code : 1-5: Email Address Taken
                if ("1-5".equalsIgnoreCase(errorCode)) {
                    // Without email or password, the activity's own email-registered handler takes
                    // over. With both, a toast is shown and saving is re-enabled.
                    if (TextUtils.isEmpty(activity.email) || TextUtils.isEmpty(activity.password)) {
                        activity.onEmailAlreadyRegistered();
                    } else {
                        CoreApplication.showToast(activity.getString(R.string.email_already_registered));
                        activity.saveButton.setEnabled(true);
                    }
                } else {
                    activity.saveButton.setEnabled(true);
                }
            } catch (JSONException | IOException e) {
                Log.e("NewProfileActivity", "Exception: ", e);
                activity.saveButton.setEnabled(true);
            }
        }
    }

    @Override
    public void onFailure(Call<UserBackend> call, Throwable throwable) {
        activity.dismissDialog();
        // A transport failure, such as no network, shows the connectivity notice without looking
        // at any body.
        activity.showNotice(activity.getString(R.string.networkconnectivity_title));
        activity.saveButton.setEnabled(true);
    }
}
