package app.runnables;

import app.fragments.ProfileScreenFragment;

/**
 * Deferred task of a screen, chosen by its case number.
 */
public class ProfileRunnable implements Runnable {
    public final Object target;
    public final int caseId;

    public ProfileRunnable(Object target, int caseId) {
        this.target = target;
        this.caseId = caseId;
    }

    @Override
    public void run() {
        switch (caseId) {
            case 16: {
                // The profile header redraws with the fragment's current user.
                ProfileScreenFragment fragment = (ProfileScreenFragment) target;
                if (fragment.isAdded()) {
                    fragment.headerAdapter.refresh();
                }
                return;
            }
            default:
        }
    }
}
