package com.soltator.settings;

import android.content.Intent;
import android.os.Bundle;

import androidx.preference.Preference;

import com.soltator.CoreApplication;
import com.soltator.activities.InfoActivity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The settings fragment under the name the sign-in code and the preference dispatchers use; it also
 * keeps the signed-in user's roles, as the server names them, in the preferences.
 */
public class UserRolesSettings extends SettingsFragment {
    /** The settings, then a row offering the app to friends and one about the app. */
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        super.onCreatePreferences(savedInstanceState, rootKey);
        Preference shareApp = new Preference(getPreferenceManager().getContext());
        shareApp.setKey("share_app");
        shareApp.setTitle(soltator.web.app.R.string.tell_a_friend);
        shareApp.setOnPreferenceClickListener(new y5.r_2(this, 0));
        getPreferenceScreen().addPreference(shareApp);
        Preference about = new Preference(getPreferenceManager().getContext());
        about.setKey("about");
        about.setTitle(soltator.web.app.R.string.about);
        about.setOnPreferenceClickListener(preference -> {
            startActivity(new Intent(getActivity(), InfoActivity.class));
            return true;
        });
        getPreferenceScreen().addPreference(about);
    }

    public static void saveUserRoles(List roles) {
        Set<String> names = new HashSet<>();
        for (Object role : roles) {
            names.add(String.valueOf(role));
        }
        CoreApplication.instance.getPreferences().edit().putStringSet("user_roles", names).apply();
    }

    public static void setUserRoles(List roles) {
        saveUserRoles(roles);
    }
}
