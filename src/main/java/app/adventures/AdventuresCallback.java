/*
 * Turns the server's adventure rows, received as untyped maps, into user adventures with their
 * details, challenges and progress. Each adventure is written to the database as soon as it is
 * built. Only after the whole body is parsed is the manager's list replaced under its lock, and
 * then the listener receives that same list. An unsuccessful response, a null body or a failure
 * leaves both the manager and the listener untouched.
 */
package app.adventures;

import com.soltator.databasemanager.othermodels.Challenge;
import com.soltator.databasemanager.othermodels.Progress;
import com.soltator.databasemanager.vivinomodels.Adventure;
import com.soltator.databasemanager.vivinomodels.UserAdventure;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import app.callbacks.AdventuresListener;
import database.DaoProvider;

/**
 * Stores the adventures the server returns for a user, makes them the manager's list and hands
 * them to the listener.
 */
public class AdventuresCallback implements retrofit2.Callback<List<Object>> {
    public final AdventureManager manager;
    public final AdventuresListener listener;

    public AdventuresCallback(AdventureManager manager, AdventuresListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onResponse(retrofit2.Call<List<Object>> call, retrofit2.Response<List<Object>> response) {
        if (!response.isSuccessful() || response.body() == null) {
            return;
        }
        List<UserAdventure> adventures = new ArrayList<>();
        for (Object item : response.body()) {
            Map<?, ?> row = (Map<?, ?>) item;
            UserAdventure adventure = new UserAdventure();
            // These keys are required. A missing id, user_id or adventure_id throws on unboxing
            // and stops the parse, leaving earlier rows saved in the database but the manager
            // unchanged.
            adventure.setId(((Number) row.get("id")).longValue());
            adventure.setUserId(((Number) row.get("user_id")).longValue());
            Adventure details = new Adventure();
            details.setId(((Number) row.get("adventure_id")).longValue());
            Object completed = row.get("completed_progress");
            // A missing completed progress counts as 0, which isActive treats as not active.
            details.completedProgress = completed != null ? ((Number) completed).intValue() : 0;
            Object challenges = row.get("challenges");
            if (challenges instanceof List) {
                for (Object challengeRow : (List<?>) challenges) {
                    Map<?, ?> fields = (Map<?, ?>) challengeRow;
                    Challenge challenge = new Challenge();
                    challenge.id = ((Number) fields.get("id")).longValue();
                    Object action = fields.get("action");
                    // Action names must match the enum constants exactly; an unknown name throws
                    // IllegalArgumentException.
                    challenge.action = action != null ? Challenge.Action.valueOf(String.valueOf(action)) : null;
                    // Only a Boolean true marks the challenge done, and the completion date is the
                    // parse time, not a date from the server.
                    if (Boolean.TRUE.equals(fields.get("completed"))) {
                        challenge.completedDate = new Date();
                    }
                    details.challenges.add(challenge);
                }
            }
            adventure.setAdventure_id(details.getId());
            adventure.adventure = details;
            adventure.progress = new Progress();
            Object status = row.get("status");
            // A missing status means not started, so getLocked places the adventure among the
            // locked ones.
            adventure.progress.status = status != null ? Progress.ProgressStatus.valueOf(String.valueOf(status))
                    : Progress.ProgressStatus.NOT_STARTED;
            DaoProvider.getUserAdventureDao().insertOrReplace(adventure);
            adventures.add(adventure);
        }
        // Locked on the manager, as its readers expect. The list is replaced whole, so a reader
        // sees either the old list or the new one.
        synchronized (manager) {
            manager.adventures = adventures;
        }
        listener.onResult(adventures);
    }

    @Override
    public void onFailure(retrofit2.Call<List<Object>> call, Throwable t) {
    }
}
