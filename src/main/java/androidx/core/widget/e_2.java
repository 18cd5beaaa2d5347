package androidx.core.widget;

import android.util.Log;

import com.soltator.activities.CreateNewAccountActivity;
import com.soltator.activities.LaunchActivity;
import com.soltator.restmanager.jsonModels.EmailValidityCheckModel;

import java.io.IOException;

import api.ApiClient;
import app.fragments.ProfileScreenFragment;
import blur.BlurUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Deferred task of a screen, chosen by its case number.
 */
public final class e_2 implements Runnable {
    public final Object target;
    public final int caseId;

    public e_2(Object target, int caseId) {
        this.target = target;
        this.caseId = caseId;
    }

    @Override
    public void run() {
        switch (caseId) {
            case 6:
                checkEmail((CreateNewAccountActivity) target);
                return;
            case 4:
                // LaunchActivity.blurBackground: blur the root view it kept.
                BlurUtils.blur(((LaunchActivity) target).rootView);
                return;
            case 14:
                // ActivityFeedFragment.updateFollowPrompt: the user follows someone now, so the
                // onboarding row goes.
                ((app.fragments.ActivityFeedFragment) target).adapter.removeItemType(app.adapters.ActivityFeedAdapter.ItemType.ONBOARDING);
                return;
            case 15:
                // ProfileScreenFragment: off the main thread, the checklist's progress is counted
                // again and shown.
                ((ProfileScreenFragment) target).updateOnboardingProgress();
                return;
            case 5:
                // GooglePayAddressCallback: no address format, so nothing is paid; the progress
                // goes and the checkout's error is shown.
                ((app.listeners2.GooglePayAddressCallback) target).activity.hideProgress();
                app.navigation.CheckoutValidator.showGenericError(((app.listeners2.GooglePayAddressCallback) target).activity);
                return;
            case 17:
                // TokenFetcher: the Google account gave no token, so there is no account to log in.
                EventBus.getDefault().post(new app.events.OptionHolder(null));
                return;
            default:
                return;
        }
    }

    /**
     * CreateNewAccountActivity's external email check, off the main thread: an error, a warning or
     * a suggestion is shown under the email field (DispatchTask 3, ActionRunnable 3 and
     * DispatchRunnable 5); a good address, or no answer, goes on to the registration.
     */
    private static void checkEmail(CreateNewAccountActivity activity) {
        EmailValidityCheckModel model = null;
        try {
            retrofit2.Response<EmailValidityCheckModel> response = ApiClient.getInstance().getRestInterface().checkEmailValidity(activity.pendingEmail).execute();
            model = response.isSuccessful() ? response.body() : null;
        } catch (IOException e) {
            Log.e("CreateNewAccountActivity", "Email check failed", e);
        }
        EmailValidityCheckModel check = model;
        if (check != null && check.error != null) {
            activity.runOnUiThread(new app.tasks2.DispatchTask(activity, check, 3));
        } else if (check != null && check.warning != null) {
            activity.runOnUiThread(new app.dispatch.ActionRunnable(activity, check, 3));
        } else if (check != null && check.suggestionModel != null) {
            activity.runOnUiThread(new app.dispatch.DispatchRunnable(activity, check, 5));
        } else {
            activity.startRegistration();
        }
    }
}
