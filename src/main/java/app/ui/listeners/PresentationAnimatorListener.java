package app.ui.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.soltator.marketsection.activities.IxdaTixPresentationActivity;

/**
 * Once the "next" button has moved onto the main button, the next selling point shows and the
 * button goes back to its place.
 */
public class PresentationAnimatorListener extends AnimatorListenerAdapter {
    public final IxdaTixPresentationActivity activity;
    public final View view;

    public PresentationAnimatorListener(IxdaTixPresentationActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setTranslationX(0);
        view.setTranslationY(0);
        view.setScaleX(1);
        activity.showPage(activity.page + 1);
    }
}
