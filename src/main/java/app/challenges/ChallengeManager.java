package app.challenges;

import com.soltator.databasemanager.othermodels.Challenge;
import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.jsonModels.WineAdventure;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.adventures.AdventureManager;
import app.util.TypedPair;

/**
 * Completes the challenges of the user's adventures that an action on a wine fulfils.
 */
public class ChallengeManager {
    private static final ChallengeManager INSTANCE = new ChallengeManager();

    public static ChallengeManager getInstance() {
        return INSTANCE;
    }

    /**
     * Marks each open challenge of the loaded adventures asking for the given action as done, the
     * same way a passed quiz is recorded, and returns them with their adventures. A RATE
     * challenge needs the wine to carry a rating.
     */
    public ArrayList<TypedPair<UserAdventure, Challenge>> completeChallenges(UserVintage userVintage, Challenge.Action action) {
        ArrayList<TypedPair<UserAdventure, Challenge>> completed = new ArrayList<>();
        if (userVintage == null || (action == Challenge.Action.RATE && userVintage.getRating() == null)) {
            return completed;
        }
        AdventureManager manager = AdventureManager.getInstance();
        List<UserAdventure> adventures;
        synchronized (manager) {
            adventures = new ArrayList<>(manager.adventures);
        }
        for (UserAdventure adventure : adventures) {
            if (adventure.adventure == null) {
                continue;
            }
            for (Challenge challenge : adventure.adventure.challenges) {
                if (challenge.action == action && challenge.completedDate == null) {
                    challenge.completedDate = new Date();
                    manager.updateProgress(adventure, new WineAdventure.ProgressBackend(challenge.id));
                    completed.add(new TypedPair<>(adventure, challenge));
                }
            }
        }
        return completed;
    }
}
