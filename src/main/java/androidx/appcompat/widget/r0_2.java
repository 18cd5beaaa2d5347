package androidx.appcompat.widget;

import app.ui.listeners.ReloadCallback;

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
            case 14:
                // ReloadCallback: the next box was skipped; the subscription is loaded again.
                androidx.activity.d_2.reloadSubscription(((ReloadCallback) target).activity);
                return;
            case 11:
                // TokenFetcher: the Google sign-in failed; the screens go on as after a cancel.
                c00.b_2.b().h(new app.events.OptionHolder(null));
                return;
            default:
        }
    }
}
