package app.profile;

import com.soltator.viewModels.ProfileViewModel;

/**
 * Drops what the profile cached for the user who was signed in before.
 */
public class PreviousUserTask implements Runnable {
    public final long previousUserId;
    public final ProfileViewModel viewModel;

    public PreviousUserTask(long previousUserId, ProfileViewModel viewModel) {
        this.previousUserId = previousUserId;
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        viewModel.sharedPref.edit().remove(ProfileViewModel.IXDATIX_KEY + previousUserId).apply();
        viewModel.previousUserId = null;
    }
}
