package app.tasks;

import android.content.SharedPreferences;

import org.json.JSONObject;

/** Copies values of a JSON answer into the preferences. */
public class JsonPrefs {

    /** Puts the key's value under prefKey, and returns the value of readKey (both "" when absent). */
    public static String putAndRead(JSONObject json, String key, SharedPreferences.Editor editor, String prefKey, String readKey) {
        editor.putString(prefKey, json.optString(key));
        return json.optString(readKey);
    }
}
