/*
 * Builds the account settings screen in code, one row after another, and attaches it with
 * setPreferenceScreen only at the end. Several rows open another activity. Log out runs a
 * LogoutTask with this fragment as its callbacks: the row is greyed out when the task starts, and
 * when it ends the app goes to sign-in. The notification rows are not built here; the view model's
 * live list fills the category later. The email both change screens receive, and the summary
 * onResume shows, come from currentEmail.
 */
package com.soltator.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;

import com.soltator.CoreApplication;
import com.soltator.activities.ChangeEmailActivity;
import com.soltator.activities.ChangePasswordActivity;
import com.soltator.activities.SecretTestActivity;
import com.soltator.jsonModels.Notification;
import com.soltator.viewModels.SettingsViewModel;

import api.ApiClient;
import app.callbacks.MultiListener;
import app.feed.handlers.CallbackHandler;
import app.navigation.LogoutTask;
import app.navigation.SupportLinks;
import java.util.HashSet;
import java.util.TreeSet;

import session.SessionManager;
import web.WebLaunchOptions;
import web.WebLauncher;
import soltator.web.app.R;

/**
 * The account's email (a tap opens ChangeEmailActivity), its password, the user's roles, the
 * notification settings the server keeps for the user, help, and log out, which ends at the way in.
 */
public class SettingsFragment extends PreferenceFragmentCompat implements LogoutTask.LogoutCallbacks {
    /**
     * Obtained from the ViewModelProvider, so the same model and its notification list outlive the
     * fragment's recreation.
     */
    public SettingsViewModel viewModel;
    public Preference emailPreference;
    /**
     * Held so the notifications observer can clear and refill it.
     */
    public PreferenceCategory notificationsCategory;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        Context context = getPreferenceManager().getContext();
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(context);

        screen.addPreference(new LogoPreference(context));

        emailPreference = new Preference(context);
        emailPreference.setKey("prefs_email");
        emailPreference.setTitle(R.string.email);
        emailPreference.setOnPreferenceClickListener(preference -> {
            // The email screen reads the address from the extra "email", while the password screen
            // below gets it under "user email".
            startActivity(new Intent(getActivity(), ChangeEmailActivity.class).putExtra("email", currentEmail()));
            return true;
        });
        screen.addPreference(emailPreference);

        Preference changePassword = new Preference(context);
        changePassword.setKey("change_password");
        changePassword.setTitle(R.string.change_password);
        changePassword.setOnPreferenceClickListener(preference -> {
            startActivity(new Intent(getActivity(), ChangePasswordActivity.class).putExtra("user email", currentEmail()));
            return true;
        });
        screen.addPreference(changePassword);

        // The roles the server gave the user at sign-in (UserRolesSettings.saveUserRoles).
        Preference roles = new Preference(context);
        roles.setKey("user_roles");
        roles.setTitle(R.string.roles);
        // The stored roles are copied into a TreeSet so the summary is sorted: {"viewer", "admin"}
        // shows as "admin, viewer". When nothing is stored, the empty default gives an empty
        // summary.
        roles.setSummary(TextUtils.join(", ", new TreeSet<>(CoreApplication.instance.getPreferences().getStringSet("user_roles", new HashSet<>()))));
        screen.addPreference(roles);

        // Left empty here; the observer below adds its rows.
        notificationsCategory = new PreferenceCategory(context);
        notificationsCategory.setTitle(R.string.notifications);
        screen.addPreference(notificationsCategory);

        Preference termsOfUse = new Preference(context);
        termsOfUse.setKey("terms_of_use");
        termsOfUse.setTitle(R.string.terms_of_use);
        termsOfUse.setOnPreferenceClickListener(new MultiListener(this, 1));
        screen.addPreference(termsOfUse);

        Preference termsOfSale = new Preference(context);
        termsOfSale.setKey("terms_of_sale");
        termsOfSale.setTitle(R.string.terms_of_sale);
        termsOfSale.setOnPreferenceClickListener(new CallbackHandler(this, 0));
        screen.addPreference(termsOfSale);

        Preference help = new Preference(context);
        help.setKey("help");
        help.setTitle(R.string.help);
        help.setOnPreferenceClickListener(preference -> {
            SupportLinks.openSupport(getActivity());
            return true;
        });
        screen.addPreference(help);

        Preference logOut = new Preference(context);
        logOut.setKey("log_out");
        logOut.setTitle(R.string.log_out);
        logOut.setOnPreferenceClickListener(preference -> {
            // This fragment is passed as the task's LogoutCallbacks, so onLogoutStarted and
            // onLogoutFinished below follow this task.
            new LogoutTask(ApiClient.getInstance().getService(), CoreApplication.instance.getPreferences(), this, false, false).execute();
            return true;
        });
        screen.addPreference(logOut);

        Preference deleteAccount = new Preference(context);
        deleteAccount.setKey("delete_account");
        deleteAccount.setTitle(R.string.delete_account);
        deleteAccount.setOnPreferenceClickListener(preference -> {
            startActivity(new Intent(getActivity(), DeleteAccountActivity.class));
            return true;
        });
        screen.addPreference(deleteAccount);

        Preference developerTweaks = new Preference(context);
        developerTweaks.setKey("developer_tweaks");
        developerTweaks.setTitle(R.string.developer_tweaks);
        developerTweaks.setOnPreferenceClickListener(preference -> {
            startActivity(new Intent(getActivity(), SecretTestActivity.class));
            return true;
        });
        screen.addPreference(developerTweaks);
        // Attached only once every row is in. Subclasses such as UserRolesSettings append more
        // rows through getPreferenceScreen after this method returns.
        setPreferenceScreen(screen);

        // A factory is needed because SettingsViewModel takes the API service in its constructor.
        // get uses the factory only when this fragment's store has no instance yet.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return modelClass.cast(new SettingsViewModel(ApiClient.getInstance().getService()));
            }
        }).get(SettingsViewModel.class);
        // Each delivered list rebuilds the category. removeAll runs first, so a later list
        // replaces the rows instead of adding duplicates.
        viewModel.notifications.observe(this, notifications -> {
            notificationsCategory.removeAll();
            for (Notification notification : notifications) {
                SwitchPreferenceCompat item = new SwitchPreferenceCompat(context);
                // The key comes from the notification id; id 7 gives "notification_7".
                item.setKey("notification_" + notification.id);
                // Not persistent, so the switch never writes to shared preferences; its checked
                // state comes from the server's enabled flag.
                item.setPersistent(false);
                item.setTitle(notification.name);
                item.setChecked(notification.enabled);
                // Disabled, so the switches only show the server's settings and cannot be toggled
                // here.
                item.setEnabled(false);
                notificationsCategory.addPreference(item);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on each resume, so the address is current after coming back from the change
        // email screen.
        emailPreference.setSummary(currentEmail());
    }

    @Override
    public void onLogoutStarted() {
        // A disabled row takes no clicks, so a second tap cannot start another logout while this
        // one runs.
        findPreference("log_out").setEnabled(false);
    }

    @Override
    public void onLogoutFinished() {
        SessionManager.showLogin();
        // The callback may come after the fragment has left its activity, when getActivity returns
        // null.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /** Opens a page (terms of use or of sale) in the browser. */
    public void openUrl(String url) {
        WebLauncher.open(url, getActivity(), new WebLaunchOptions());
    }

    /** The email stored at the last change, else the signed-in user's. */
    public static String currentEmail() {
        String email = CoreApplication.settings.getSharedPreferences().getString("prefs_email", null);
        return email != null ? email : ApiClient.getUserEmail();
    }
}
