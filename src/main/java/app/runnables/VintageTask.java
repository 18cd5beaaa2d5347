package app.runnables;

import com.soltator.databasemanager.vivinomodels.UserVintage;

import app.actions.LoadAdventuresAction;
import app.fragments.ProfileScreenFragment;

/**
 * Background task on a user's wine, chosen by its case number.
 */
public class VintageTask implements Runnable {
    public final Object target;
    public final UserVintage vintage;
    public final int caseId;

    public VintageTask(Object target, UserVintage vintage, int caseId) {
        this.target = target;
        this.vintage = vintage;
        this.caseId = caseId;
    }

    @Override
    public void run() {
        switch (caseId) {
            case 13: {
                // A wine added from the profile can move the user's adventures on: reload them.
                ProfileScreenFragment fragment = (ProfileScreenFragment) target;
                if (vintage != null && vintage.getUser_id() != null) {
                    new LoadAdventuresAction(vintage.getUser_id()).run();
                } else {
                    new LoadAdventuresAction(fragment.userId).run();
                }
                return;
            }
            default:
        }
    }
}
