/*
 * Finishes a magic-link sign-in off the main thread, then routes the user on the main thread.
 * doInBackground optionally clears local data, saves the user, refreshes roles and records
 * analytics, and returns TRUE or FALSE. onPostExecute reads that value. FALSE also queues an error
 * dialog on the UI thread. On success, returning users get a data download and a prompt to change
 * their password. Everyone else goes straight to the main screen, and the magic-link activity
 * finishes.
 */
package app.listeners2;

import android.os.AsyncTask;

import androidx.appcompat.app.AlertDialog;

import com.soltator.CoreApplication;
import com.soltator.settings.UserRolesSettings;
import com.soltator.workers.DownloadUserWineDataWorker;

import analytics.Analytics;
import api.ApiClient;
import app.navigation.CommentSaver;

import java.util.List;

import soltator.web.app.R;

public class MagicLinkSignInTask extends AsyncTask {
    /**
     * Passed as the mode to ChangePasswordDialogListener for the dialog's positive button.
     */
    public static final int INITIAL_TYPE = 0;

    public final BaseMagicLinkActivity fragment;

    /**
     * When true, the activity's localData is cleared through ApiClient before the user is saved.
     */
    public final boolean clearFirst;

    public MagicLinkSignInTask(BaseMagicLinkActivity magicLinkDialogFragment, boolean clearFirst) {
        this.fragment = magicLinkDialogFragment;
        this.clearFirst = clearFirst;
    }

    @Override
    public Object doInBackground(Object[] objArr) {
        Boolean result = Boolean.TRUE;
        if (this.clearFirst) {
            ApiClient.clear(fragment.localData);
        }
        try {
            ApiClient.saveUser(fragment.user);
            CommentSaver.storeUser(fragment.user);
            // A blocking execute() is used because this runs on the background thread. Any
            // exception it throws lands in the catch below.
            retrofit2.Response userRolesBackendResponse = fragment.apiService.getUserRoles(CoreApplication.getUserId()).execute();
            // When response.isSuccessful() is false, the existing user roles are kept.
            if (userRolesBackendResponse.isSuccessful()) {
                UserRolesSettings.setUserRoles((List) userRolesBackendResponse.body());
            }
            fragment.preferences.edit().putBoolean("profile_modified", true).apply();
            fragment.analytics.setAuthState(Analytics.AuthStateKind.MAGIC_LINK);
            fragment.analytics.trackAuthState(Analytics.AuthStateKind.MAGIC_LINK);
            fragment.analytics.setUserId(CoreApplication.getUserId());
        } catch (Exception e) {
            // Any exception from saving, the roles call or analytics gives FALSE. onPostExecute
            // then writes nothing and navigates nowhere.
            result = Boolean.FALSE;
            // Dialogs can only be shown from the main thread.
            fragment.runOnUiThread(() -> {
                AlertDialog.Builder remindDialogBuilder = new AlertDialog.Builder(fragment);
                remindDialogBuilder.setTitle(R.string.oops_error);
                remindDialogBuilder.setMessage(R.string.something_went_wrong_please_try_again_later);
                remindDialogBuilder.setPositiveButton(android.R.string.ok, OkClickListener.INSTANCE);
                // Dismissing the error dialog hands this task to ErrorDismissListener.
                remindDialogBuilder.setOnDismissListener(new ErrorDismissListener(this));
                remindDialogBuilder.show();
            });
        }
        return result;
    }

    @Override
    public void onPostExecute(Object obj) {
        Boolean success = (Boolean) obj;
        if (success) {
            fragment.preferences.edit().putBoolean("profile_modified", true).apply();
            fragment.preferences.edit().putBoolean("fresh_intallation", false).apply();
            // returningUser picks the path. True shows a dialog whose two buttons decide what
            // happens next. False opens the main screen at once.
            if (fragment.returningUser) {
                DownloadUserWineDataWorker.enqueue();
                fragment.analytics.trackEvent(Analytics.AnalyticsEvent.App_Banner_Show, "Banner", "Welcome back");
                final AlertDialog.Builder builder = new AlertDialog.Builder(fragment);
                final String changePasswordMessage = fragment.getString(R.string.magic_link_change_password_title, fragment.user.first_name);
                builder.setTitle(changePasswordMessage);
                builder.setMessage(R.string.magic_link_change_password_message);
                builder.setPositiveButton(R.string.yes, new ChangePasswordDialogListener(fragment, INITIAL_TYPE));
                builder.setNegativeButton(R.string.magic_link_change_password_negative, new MagicLinkClickListener(fragment, 1));
                builder.show();
            } else {
                CommentSaver.openMainScreen(fragment);
                // Finishing after opening the main screen takes the magic-link activity off the
                // back stack.
                fragment.supportFinishAfterTransition();
            }
        }
    }
}
