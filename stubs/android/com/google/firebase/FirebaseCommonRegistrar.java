// Stand-in for Firebase's FirebaseCommonRegistrar (Firebase needs Google Play services, which are
// not in this build): the helper the app calls to make a value safe for a user-agent entry.
package com.google.firebase;

public class FirebaseCommonRegistrar {
    /** The value with spaces and slashes, which separate user-agent entries, made underscores. */
    public static String a(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
