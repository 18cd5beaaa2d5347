/*
 * Signs the user out and wipes local user state on a background thread. onPreExecute and
 * onPostExecute tell weakly held callbacks that logout started and finished. doInBackground
 * deletes the api_cache files and then calls performLogout. That method tries the server logout,
 * posts CountHolder(1), clears in-memory stores, resets HTTP state when asked, and resets
 * preferences while carrying selected values across. It then deletes thumbnail and image files,
 * clears the job manager, databases and session stores, and posts CountHolder(2) before notifying
 * the application.
 */
package app.navigation;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.soltator.CoreApplication;
import com.soltator.MyApplication;
import com.soltator.jsonModels.AcquisitionSource;
import com.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import acquisition.AcquisitionTracker;
import api.ApiClient;
import cache.ReviewCache;
import database.DatabaseHelper;
import org.greenrobot.eventbus.EventBus;
import tracking.AnalyticsTracker;
import di.HttpClientProvider;
import kotlin.collections.CollectionsKt;
import app.di.UserWineDataProvider;
import app.di.WorkEventBus;
import app.events.CountHolder;
import events.UserEvents;
import cache.MarketBandCache;
import overrides.OverrideProvider;
import session.UserSessionStore;
import dagger.hilt.android.EntryPointAccessors;

public class LogoutTask extends AsyncTask<Void, Void, Void> {
    /**
     * Weak so a pending task does not keep the callback owner alive; once it is collected, the
     * start and finish notifications are skipped.
     */
    public final WeakReference<LogoutCallbacks> callbacks;
    /**
     * When true, performLogout sends no logout request and goes straight to local cleanup.
     */
    public final boolean skipServerLogout;
    public final SharedPreferences preferences;
    public final SoltatorGoRestInterface restInterface;
    /**
     * When true, preferences are wiped completely and only the account_deleted flag is written
     * back; no earlier values are kept.
     */
    public final boolean accountDeleted;

    public interface LogoutCallbacks {
        void onLogoutFinished();

        void onLogoutStarted();
    }

    public LogoutTask(SoltatorGoRestInterface soltatorGoRestInterface, SharedPreferences sharedPreferences, LogoutCallbacks logoutCallbacks, boolean z, boolean z2) {
        this.restInterface = soltatorGoRestInterface;
        this.preferences = sharedPreferences;
        this.callbacks = new WeakReference<>(logoutCallbacks);
        this.skipServerLogout = z;
        this.accountDeleted = z2;
    }

    public static void performLogout(AnalyticsTracker tracker, SoltatorGoRestInterface soltatorGoRestInterface, SharedPreferences preferences, boolean clearApiCache, boolean skipServerLogout, boolean accountDeleted, boolean keepUserId) {
        // A failing server call does not stop the logout: the exception is reported with the uuid
        // attached and local cleanup still runs.
        if (!skipServerLogout) {
            try {
                soltatorGoRestInterface.logout().execute();
            } catch (Exception ex) {
                ba.f_2.a().b("LogoutAsyncTask.doInBackground");
                ba.f_2 reporter = ba.f_2.a();
                String uuid = CoreApplication.getUuid();
                reporter.a.c("uuid", uuid);
                ba.f_2.a().c(ex);
            }
        }
        // CountHolder(1) is posted before any clearing and CountHolder(2) at the very end, so
        // subscribers can tell start from finish.
        EventBus.getDefault().post(new CountHolder(1));
        ReviewCache<Long, ReviewBackend> cache = MarketBandCache.reviews;
        synchronized (cache) {
            cache.entries.clear();
        }
        synchronized (CartStore.class) {
            CartStore.carts.clear();
        }
        OnboardingFlags.enabled = false;
        AcquisitionTracker.source = AcquisitionSource.ORGANIC;
        // runLogout always passes true here, so the task path always runs this block and then
        // ApiClient.reset.
        if (clearApiCache) {
            // Count queued and running HTTP calls, then cancel them all
            nv.a0_2 callManager = ((HttpClientProvider) EntryPointAccessors.fromApplication(CoreApplication.instance, HttpClientProvider.class)).getHttpClient();
            nv.o_2 syncCalls;
            List runningCalls;
            syncCalls = callManager.a;
            synchronized (syncCalls) {
                Iterable readyCalls = syncCalls.b;
                ArrayList calls = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(readyCalls, 10));
                for (rv.e_2.a_2 asyncCall : (Iterable<rv.e_2.a_2>) readyCalls) {
                    calls.add(asyncCall.this$0);
                }
                runningCalls = Collections.unmodifiableList(calls);
            }
            runningCalls.size();
            syncCalls = callManager.a;
            synchronized (syncCalls) {
                ArrayDeque readyQueue = syncCalls.d;
                Iterable runningQueue = syncCalls.c;
                ArrayList calls = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(runningQueue, 10));
                for (rv.e_2.a_2 asyncCall : (Iterable<rv.e_2.a_2>) runningQueue) {
                    calls.add(asyncCall.this$0);
                }
                runningCalls = Collections.unmodifiableList(CollectionsKt.plus(readyQueue, calls));
            }
            runningCalls.size();
            ((rv.k_2) callManager.c.a).d.size();
            callManager.a.a();
            ApiClient.reset();
        }
        UserEvents.reset();
        ((dl.f_2) dl.p_2.d().a).a();
        tracker.reset();
        if (accountDeleted) {
            preferences.edit().clear().apply();
            preferences.edit().putBoolean("account_deleted", true).apply();
        } else {
            // These values are read before the wipe below so they can be written back afterwards;
            // userId defaults to 0 when absent.
            String uuid = CoreApplication.getUuid();
            String pushToken = preferences.getString("push_token", null);
            boolean fixedPushToken = preferences.getBoolean("fixed_push_token", false);
            String email = preferences.getString("prefs_email", null);
            long userId = preferences.getLong("userId", 0L);
            boolean profileModified = preferences.getBoolean("profile_modified", false);
            OverrideResolver resolver = ((OverrideProvider) EntryPointAccessors.fromApplication(CoreApplication.instance, OverrideProvider.class)).getOverrideResolver();
            Map<String, String> overrides = resolver.getOverrides();
            ArrayList<String> keysToRemove = new ArrayList<>();
            // Collects keys that start with "uuid" and contain the same domain the email test
            // below checks, so they can be recreated after the wipe.
            for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
                String key = entry.getKey();
                if (key.indexOf("uuid") == 0 && key.contains("@wineapp.example")) {
                    keysToRemove.add(key);
                }
            }
            // Everything is cleared first, then the saved values are restored one by one; the uuid
            // goes back through CoreApplication.setUuid.
            preferences.edit().clear().apply();
            CoreApplication.setUuid(uuid);
            preferences.edit().putString("push_token", pushToken).apply();
            preferences.edit().putBoolean("fixed_push_token", fixedPushToken).apply();
            preferences.edit().putBoolean("profile_modified", profileModified).apply();
            // runLogout passes false, so a normal logout drops the stored userId.
            if (keepUserId) {
                preferences.edit().putLong("userId", userId).apply();
            }
            resolver.setOverrides(overrides);
            Iterator<String> it = keysToRemove.iterator();
            while (it.hasNext()) {
                String key2 = it.next();
                // Matching keys come back holding "dummy", not their old values.
                preferences.edit().putString(key2, "dummy").apply();
            }
            if (email != null && email.contains("@wineapp.example")) {
                // The key is "uuid" followed directly by the email, with no separator.
                preferences.edit().putString("uuid" + email, "dummy").apply();
            }
            androidx.appcompat.widget.d_2.d(preferences, "reconnect_with_google", false);
        }
        // deleteRecursively removes the files under each tree but leaves the directories in place.
        deleteRecursively(new File(CoreApplication.instance.getCacheDir() + "/Wines/Thumbs/"));
        deleteRecursively(new File(ImageFileFactory.getImageDirectory()));
        t4.m_2 manager = ((WorkEventBus) EntryPointAccessors.fromApplication(CoreApplication.instance, WorkEventBus.class)).getJobManager();
        manager.c();
        manager.b("Cannot call clear on JobManager's thread");
        a5.h_2 rapidJson = (a5.h_2) manager.b.n(a5.h_2.class);
        rapidJson.d = null;
        rapidJson.e = 5;
        new t4.m_2.a_2<>(manager.a, rapidJson).b();
        // Database tables are cleared only after files and queued jobs; the session store and
        // SessionCache follow, and the final event and application callback come last.
        DatabaseHelper.clearUserData();
        DatabaseHelper.clearSessions();
        DatabaseHelper.clearCaches();
        DatabaseHelper.clearQueues();
        UserSessionStore.getInstance().clear();
        SessionCache.clear();
        EventBus.getDefault().post(new CountHolder(2));
        MyApplication.current.onLogout();
    }

    /**
     * Returns quietly when the path is missing or is not a directory (listFiles gives null). It
     * deletes only files, leaving an empty directory tree, and ignores failed deletes.
     */
    public static void deleteRecursively(File file) {
        File[] fileArr;
        if (!file.exists() || (fileArr = file.listFiles()) == null) {
            return;
        }
        for (File file2 : fileArr) {
            if (file2.isDirectory()) {
                deleteRecursively(file2);
            } else {
                file2.delete();
            }
        }
    }

    /**
     * Deletes only the top level of api_cache and does not descend into subdirectories. Any
     * exception is logged and logout continues, with clearApiCache true and keepUserId false.
     */
    public Void runLogout() {
        try {
            File[] files = new File(CoreApplication.instance.getCacheDir(), "api_cache").listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
        } catch (Exception ex) {
            Log.e("f", "Exception", ex);
        }
        performLogout(((UserWineDataProvider) EntryPointAccessors.fromApplication(CoreApplication.instance, UserWineDataProvider.class)).getAnalyticsTracker(), this.restInterface, this.preferences, true, this.skipServerLogout, this.accountDeleted, false);
        return null;
    }

    @Override
    public Void doInBackground(Void... voidArr) {
        runLogout();
        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        WeakReference<LogoutCallbacks> weakReference = this.callbacks;
        if (weakReference != null && weakReference.get() != null) {
            this.callbacks.get().onLogoutFinished();
        }
    }

    @Override
    public void onPreExecute() {
        WeakReference<LogoutCallbacks> weakReference = this.callbacks;
        if (weakReference != null && weakReference.get() != null) {
            this.callbacks.get().onLogoutStarted();
        }
    }
}
