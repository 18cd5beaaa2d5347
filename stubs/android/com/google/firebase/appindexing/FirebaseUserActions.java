// Stand-in for Firebase App Indexing's FirebaseUserActions. App Indexing needs Google Play services,
// which are not in this build: it keeps the actions in progress and reports none.
package com.google.firebase.appindexing;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

public final class FirebaseUserActions {
    private static FirebaseUserActions instance;
    private final Set<Action> started = new LinkedHashSet<>();

    public static synchronized FirebaseUserActions getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseUserActions();
        }
        return instance;
    }

    public synchronized void start(Action action) {
        started.add(action);
    }

    public synchronized void end(Action action) {
        started.remove(action);
    }
}
