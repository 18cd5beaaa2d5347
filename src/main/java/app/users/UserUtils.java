package app.users;

import androidx.lifecycle.LiveData;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserStatistics;
import com.soltator.restmanager.vivinomodels.UserBackend;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.events.EmptyMarker;
import app.navigation.OnboardingFlags;
import database.DaoProvider;
import org.greenrobot.eventbus.EventBus;

/**
 * The signed-in user as stored in the local database.
 */
public class UserUtils {

    public static boolean isOwnUserId(long userId) {
        return userId == CoreApplication.getCurrentUserId();
    }

    public static boolean isOwnUser(User user) {
        return user != null && user.getId() != null && isOwnUserId(user.getId());
    }

    /** The signed-in user's row, null before it is stored. */
    public static User getCurrentUser() {
        return DaoProvider.getUserDao().load(CoreApplication.getCurrentUserId());
    }

    /** The level-up checklist is offered while onboarding is switched on. */
    public static boolean canLevelUp() {
        return OnboardingFlags.enabled;
    }

    /**
     * Stores a user from the server, with its statistics, on a worker thread, then emits the
     * stored row.
     */
    public static class UserSaveLiveData extends LiveData<User> {
        private static final ExecutorService SAVE_EXECUTOR = Executors.newSingleThreadExecutor();

        public UserSaveLiveData(final UserBackend backend) {
            SAVE_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    User user = save(backend);
                    postValue(user);
                    // Your own counts are stored: your profile decides its checklists again on them.
                    if (isOwnUser(user)) {
                        EventBus.getDefault().post(new EmptyMarker());
                    }
                }
            });
        }
    }

    public static User save(UserBackend backend) {
        User user = new User();
        user.setId(backend.getId());
        user.setAlias(backend.getAlias());
        user.setBio(backend.getBio());
        user.setWebsite(backend.getWebsite());
        user.setIs_featured(Boolean.TRUE.equals(backend.getIs_featured()));
        user.setPurchase_order_count(backend.getPurchase_order_count());
        user.setVisibility(backend.getVisibility());
        UserStatistics statistics = backend.statistics;
        if (statistics != null) {
            // One statistics row per user, under the user's id.
            statistics.setId(backend.getId());
            DaoProvider.database().getUserStatisticsDao().insertOrReplace(statistics);
            user.setUserStatistics(statistics);
        }
        if (backend.relationship != null) {
            backend.relationship.setId(backend.getId());
            DaoProvider.database().getUserRelationshipDao().insertOrReplace(backend.relationship);
            user.setUserRelationship(backend.relationship);
        }
        DaoProvider.getUserDao().insertOrReplace(user);
        if (isOwnUser(user)) {
            // Your own profile shows these from the preferences, which profile editing keeps too.
            CoreApplication.instance.getPreferences().edit()
                    .putString("pref_key_alias", backend.getAlias())
                    .putString("pref_key_first_name", backend.first_name)
                    .putString("pref_key_bio", backend.getBio())
                    .putString("pref_key_website", backend.getWebsite())
                    .apply();
        }
        return user;
    }
}
