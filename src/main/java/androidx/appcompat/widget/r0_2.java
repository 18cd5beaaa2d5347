package androidx.appcompat.widget;

import app.ui.listeners.ReloadCallback;
import org.greenrobot.eventbus.EventBus;

/**
 * Background task of a screen, chosen by its case number.
 */
public final class r0_2 implements Runnable {
    public final Object target;
    public final int caseId;

    public r0_2(Object target, int caseId) {
        this.target = target;
        this.caseId = caseId;
    }

    @Override
    public void run() {
        switch (caseId) {
            case 14: {
                // ReloadCallback: the next box was skipped; the subscription info is loaded again
                // and shown on the UI thread (dispatch3 TaskRunnable case 9).
                ReloadCallback callback = (ReloadCallback) target;
                com.soltator.jsonModels.IxdaTixSubscriptionInfo info = androidx.activity.d_2.loadSubscriptionInfo(callback.activity.clubId);
                callback.activity.runOnUiThread(new app.dispatch3.TaskRunnable(callback, info, 9));
                return;
            }
            case 11:
                // TokenFetcher: the Google sign-in failed; the screens go on as after a cancel.
                EventBus.getDefault().post(new app.events.OptionHolder(null));
                return;
            default:
        }
    }
}
