package app.callbacks;

import com.soltator.databasemanager.vivinomodels.UserAdventure;

import java.util.List;

import app.adventures.events.AdventuresUpdatedEvent;
import org.greenrobot.eventbus.EventBus;

/**
 * Receives a user's adventures, chosen by its case number.
 */
public class AdventuresListener {
    public final Object target;
    public final int caseId;

    public AdventuresListener(Object target, int caseId) {
        this.target = target;
        this.caseId = caseId;
    }

    public void onResult(List<UserAdventure> adventures) {
        switch (caseId) {
            case 10:
                // Another user's profile shows what was delivered.
                new y5.r_2(target, caseId).setItems(adventures);
                return;
            default:
                // The signed-in user's adventures: their screens reload.
                EventBus.getDefault().post(new AdventuresUpdatedEvent());
        }
    }
}
