package app.adventures;

import com.soltator.databasemanager.othermodels.Progress;
import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.jsonModels.WineAdventure;

import database.DaoProvider;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The wine adventures of the user being shown, as last loaded. Callers lock on the instance while
 * they read or replace the list.
 */
public class AdventureManager {
    private static final AdventureManager INSTANCE = new AdventureManager();

    public List<UserAdventure> adventures = new ArrayList<>();

    public static AdventureManager getInstance() {
        return INSTANCE;
    }

    public static boolean isEnabled() {
        return true;
    }

    /** An adventure with some of its progress made. */
    public static boolean isActive(UserAdventure adventure) {
        return adventure.adventure != null && adventure.adventure.completedProgress != null
                && adventure.adventure.completedProgress > 0;
    }

    private static boolean isStarted(UserAdventure adventure) {
        return adventure.progress != null && !Progress.ProgressStatus.NOT_STARTED.equals(adventure.progress.status);
    }

    public List<UserAdventure> getUnlocked(List<UserAdventure> list) {
        List<UserAdventure> out = new ArrayList<>();
        for (UserAdventure adventure : list) {
            if (isStarted(adventure)) {
                out.add(adventure);
            }
        }
        return out;
    }

    public List<UserAdventure> getLocked(List<UserAdventure> list) {
        List<UserAdventure> out = new ArrayList<>();
        for (UserAdventure adventure : list) {
            if (!isStarted(adventure)) {
                out.add(adventure);
            }
        }
        return out;
    }

    /** The user's adventure of the given adventure id among those loaded; null when not there. */
    public UserAdventure getUserAdventure(long adventureId) {
        synchronized (this) {
            for (UserAdventure adventure : adventures) {
                if (adventure.getAdventure_id() != null && adventure.getAdventure_id() == adventureId) {
                    return adventure;
                }
            }
        }
        return null;
    }

    /** Keeps the user's adventure in the database. */
    public void saveAdventure(UserAdventure adventure) {
        adventure.updatedAt = new Date();
        DaoProvider.getUserAdventureDao().insertOrReplace(adventure);
    }

    /** A challenge of the adventure is done: the adventure counts as started. */
    public synchronized void updateProgress(UserAdventure adventure, WineAdventure.ProgressBackend progress) {
        if (adventure == null) {
            return;
        }
        if (adventure.progress == null) {
            adventure.progress = new Progress();
        }
        if (!Progress.ProgressStatus.COMPLETED.equals(adventure.progress.status)) {
            adventure.progress.status = Progress.ProgressStatus.STARTED;
        }
    }
}
