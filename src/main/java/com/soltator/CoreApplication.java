package com.soltator;

/**
 * The static handles the rest of the code reads: the running Application and the values it sets
 * up in MyApplication.onCreate.
 */
public class CoreApplication {
    public static MyApplication instance;

    /**
     * The signed-in user's id as stored at login or registration, 0 when nobody is signed in.
     */
    public static long getUserId() {
        if (instance == null) {
            return 0L;
        }
        return instance.getPreferences().getLong("userId", 0L);
    }
}
