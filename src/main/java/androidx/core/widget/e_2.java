package androidx.core.widget;

import com.soltator.activities.LaunchActivity;

import blur.BlurUtils;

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
            case 4:
                // LaunchActivity.blurBackground: blur the root view it kept.
                BlurUtils.blur(((LaunchActivity) target).rootView);
                return;
            default:
                return;
        }
    }
}
