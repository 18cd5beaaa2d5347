/*
 * Runs one of two jobs on a Context, chosen by caseId. Case 0 hands BackgroundTaskRunner case 0 to
 * a new pool with a single thread, which moves that work off the calling thread. Any other case
 * performs a blocking signup in a fixed order: create an unregistered user, log in with its email,
 * set its visibility to none, then save the user and roles, seed preferences, start sync and
 * analytics, and flag onboarding. Failures at creation, at login or in the network layer are
 * posted on the default EventBus as ObjectHolder events.
 */
package app.tasks;

import android.content.Context;

import app.sync.BackgroundSyncManager;
import app.sync.ProfileSyncHelper;

import com.google.gson.JsonObject;
import com.soltator.CoreApplication;
import com.soltator.MyApplication;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.settings.UserRolesSettings;
import com.soltator.workers.DownloadUserWineDataWorker;

import app.navigation.CommentSaver;
import app.navigation.OnboardingFlags;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;

import app.events.ObjectHolder;
import app.events.TextWrapper;

import api.ApiClient;

import app.analytics.AnalyticsEvent;
import org.greenrobot.eventbus.EventBus;
import tracking.AnalyticsTracker;
import app.di.UserWineDataProvider;
import app.di.WorkEventBus;
import analytics.Analytics;
import app.tracking.EntryReason;
import dagger.hilt.android.EntryPointAccessors;

public final class RegisterUserTask implements Runnable {
    /**
     * Value 0 schedules the profile work, and every other value runs the signup.
     */
    public final int caseId;
    public final Context context;

    public RegisterUserTask(Context context, int i) {
        this.caseId = i;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.caseId) {
            case 0:
                Context context = this.context;
                // Core size 0, maximum 1 and an unbounded queue allow at most one worker thread.
                // With a keep-alive of zero, an idle worker does not linger.
                ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
                threadPoolExecutor.execute(new BackgroundTaskRunner(context, 0));
                return;
            default:
                Context currentContext = this.context;
                AnalyticsTracker tracker = ((UserWineDataProvider) EntryPointAccessors.fromApplication(currentContext, UserWineDataProvider.class)).analyticsTracker();
                try {
                    // Every request in this branch is a synchronous execute(), so the branch must
                    // not run on the main thread.
                    Response response = ApiClient.getInstance().getRestInterface().createUnregisteredUser(new HashMap()).execute();
                    if (response.isSuccessful()) {
                        UserBackend userBackend = (UserBackend) response.body();
                        if (ApiClient.login(userBackend.email, "").isSuccessful()) {
                            JsonObject jsonObject = new JsonObject();
                            jsonObject.addProperty("visibility", "none");
                            Response settingsResponse = ApiClient.getInstance().getRestInterface().updateUserSettings(userBackend.getId(), jsonObject).execute();
                            // A failed settings update returns without posting any event and
                            // without saving the user.
                            if (settingsResponse.isSuccessful()) {
                                UserBackend user = (UserBackend) settingsResponse.body();
                                CommentSaver.saveUser(user);
                                ApiClient.setCurrentUser(user);
                                Response rolesResponse = ApiClient.getInstance().getRestInterface().getUserRoles(CoreApplication.getAppLanguage()).execute();
                                if (rolesResponse.isSuccessful()) {
                                    UserRolesSettings.saveUserRoles((List) rolesResponse.body());
                                }
                                // Sets visibility to none locally, matching the value already sent
                                // to the server.
                                long id = user.getId();
                                user.setVisibility(UserVisibility.none);
                                CoreApplication.instance.getPreferences().edit().putLong("userId", id).apply();
                                CoreApplication.instance.getPreferences().edit().putBoolean("profile_modified", false).apply();
                                // The key is per user, so id 42 writes new_user_my_wines42.
                                CoreApplication.instance.getPreferences().edit().putBoolean("new_user_my_wines" + id, true).apply();
                                CoreApplication.instance.getPreferences().edit().putBoolean("IS_NEWS_BADGE_TO_BE_SHOWED_FOR_NEW_USER", true).apply();
                                ProfileSyncHelper.clear();
                                DownloadUserWineDataWorker.schedule();
                                ((WorkEventBus) EntryPointAccessors.fromApplication(currentContext.getApplicationContext(), WorkEventBus.class)).eventQueue().post(new AnalyticsEvent());
                                BackgroundSyncManager.getInstance().start();
                                tracker.setUserId(user.getId());
                                tracker.identify(user.getId());
                                tracker.setAuthState(Analytics.AuthStateKind.UNREGISTERED);
                                EventBus.getDefault().post(new TextWrapper(null));
                                MyApplication.application.onUserCreated();
                                CoreApplication.instance.setEntryReason(EntryReason.REGISTRATION);
                                OnboardingFlags.isNewUser = true;
                                return;
                            }
                            return;
                        }
                        // A failed login posts the creation response, not the login response.
                        EventBus.getDefault().post(new ObjectHolder(response));
                        return;
                    }
                    EventBus.getDefault().post(new ObjectHolder(response));
                    return;
                } catch (IOException ignored) {
                    // An IOException anywhere in the flow posts a holder with null in place of a
                    // response.
                    EventBus.getDefault().post(new ObjectHolder(null));
                    return;
                }
        }
    }
}
