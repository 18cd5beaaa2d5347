package androidx.core.widget;

import android.view.View;

import androidx.recyclerview.widget.DiffUtil;

import app.adapters.OnboardingAdapter;
import app.adapters.OnboardingDiffCallback;
import app.navigation.OnboardingFlags;
import app.tasks.BackgroundTaskRunner;

import com.soltator.fragments.ProfileOnboardingFragment;

import com.soltator.activities.CreateNewAccountActivity;
import com.soltator.activities.WhyNotRegisterActivity;
import com.soltator.restmanager.jsonModels.OAuth;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import api.ApiClient;
import app.events.ObjectHolder;
import app.events.TextWrapper;
import app.navigation.CommentSaver;
import org.greenrobot.eventbus.EventBus;
import retrofit2.Response;
import session.SessionManager;

/**
 * Deferred task of a screen, chosen by its case number.
 */
public final class d_2 implements Runnable {
    public final Object target;
    public final int caseId;

    public d_2(Object target, int caseId) {
        this.target = target;
        this.caseId = caseId;
    }

    @Override
    public void run() {
        switch (caseId) {
            case 2:
                register((CreateNewAccountActivity) target);
                return;
            case 3:
                // OrderHistoryOverviewFragment (HandlerCallback): the orders load again from the
                // first page; the refresh spinner shows meanwhile.
                ((com.soltator.marketsection.OrderHistoryOverviewFragment) target).swipeRefreshLayout.setInRefreshState(true);
                return;
            case 7:
                // WhyNotRegisterActivity: the status text at the bottom comes into view.
                ((WhyNotRegisterActivity) target).scrollView.fullScroll(View.FOCUS_DOWN);
                return;
            case 11:
                showChecklist((ProfileOnboardingFragment) target);
                return;
            case 13: {
                // SearchAllSoltatorFragment2: a later page is loading below the rows shown.
                app.fragments.SearchAllSoltatorFragment2 fragment = (app.fragments.SearchAllSoltatorFragment2) target;
                if (fragment.loadingProgress != null) {
                    fragment.loadingProgress.setVisibility(View.VISIBLE);
                }
                return;
            }
            case 16: {
                // RefreshCallback: the subscription changed on the server; its info is loaded again
                // and shown on the UI thread (DispatchRunnable case 18).
                app.ui.listeners.RefreshCallback callback = (app.ui.listeners.RefreshCallback) target;
                com.soltator.jsonModels.IxdaTixSubscriptionInfo info = androidx.activity.d_2.loadSubscriptionInfo(callback.activity.clubId);
                callback.activity.runOnUiThread(new app.dispatch.DispatchRunnable(callback, info, 18));
                return;
            }
            case 19:
                // QuizActivity: the challenge is done; its adventure screen is told on return.
                ((com.soltator.wine_adventure.activities.QuizActivity) target).setResult(android.app.Activity.RESULT_OK);
                return;
            default:
                return;
        }
    }

    /**
     * CreateNewAccountActivity.startRegistration, off the main thread: logs in with the email and
     * password. An account that takes them is signed in (TextWrapper); a refused login comes back
     * as ObjectHolder with the response, whose error says whether the email is taken.
     */
    private static void register(CreateNewAccountActivity activity) {
        try {
            Response<OAuth> response = ApiClient.login(activity.pendingEmail, activity.pendingPassword);
            if (response.isSuccessful()) {
                new SessionManager().startSession();
                CommentSaver.saveUser(SessionManager.currentUser);
                EventBus.getDefault().post(new TextWrapper(null));
                return;
            }
            EventBus.getDefault().post(new ObjectHolder(response));
        } catch (IOException e) {
            EventBus.getDefault().post(new ObjectHolder(null));
        }
    }

    /**
     * ProfileOnboardingFragment, off the main thread: the checklist's steps and which are done,
     * then shown with the progress ring.
     */
    private static void showChecklist(ProfileOnboardingFragment fragment) {
        if (fragment.adapter == null) {
            return;
        }
        List<OnboardingAdapter.OnboardingItem> items = new ArrayList<>();
        int done = 0;
        for (OnboardingFlags.StepType step : OnboardingFlags.Checklist.getItems(fragment.onboardingType)) {
            boolean completed = OnboardingFlags.isCompleted(step);
            done += completed ? 1 : 0;
            items.add(new OnboardingAdapter.OnboardingItem(step.titleResId, completed, step.name()));
        }
        int completedCount = done;
        fragment.progressIndicator.post(() -> {
            // Only the rows whose step changed are redrawn.
            DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new OnboardingDiffCallback(fragment.adapter, fragment.adapter.items, items));
            fragment.adapter.items = items;
            diff.dispatchUpdatesTo(fragment.adapter);
            fragment.progressIndicator.setProgress(completedCount, items.size());
            // Every step done: confetti (BackgroundTaskRunner case 17).
            if (completedCount == items.size()) {
                fragment.confettiContainer.post(new BackgroundTaskRunner(fragment, 17));
            }
        });
    }
}
