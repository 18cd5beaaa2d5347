package com.soltator.settings;

import com.soltator.CoreApplication;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The settings fragment under the name the sign-in code and the preference dispatchers use; it also
 * keeps the signed-in user's roles, as the server names them, in the preferences.
 */
public class UserRolesSettings extends SettingsFragment {
    public static final Integer DEFAULT_ID = 0;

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
