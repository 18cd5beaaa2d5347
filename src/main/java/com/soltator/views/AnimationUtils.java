package com.soltator.views;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Short fades used when views appear, disappear or change their content.
 */
public class AnimationUtils {
    public static final long DURATION = 200L;

    public static Animation loadAnimation(Context context, int animResId) {
        return android.view.animation.AnimationUtils.loadAnimation(context, animResId);
    }

    /**
     * Fades the view in; a view already shown is brought back to full opacity.
     */
    public static void showView(View view) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        if (view.getVisibility() != View.VISIBLE) {
            view.setAlpha(0f);
            view.setVisibility(View.VISIBLE);
        }
        view.animate().alpha(1f).setDuration(DURATION).start();
    }

    /**
     * Fades the view out and then removes it from the layout (GONE).
     */
    public static void hideView(View view) {
        if (view == null || view.getVisibility() == View.GONE) {
            return;
        }
        // Callers on a background thread (event bus handlers) get the fade on the UI thread.
        if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
            view.post(() -> hideView(view));
            return;
        }
        view.animate().cancel();
        view.animate().alpha(0f).setDuration(DURATION).withEndAction(() -> {
            view.setVisibility(View.GONE);
            view.setAlpha(1f);
        }).start();
    }

    public static void changeText(TextView view, int resId) {
        changeText(view, view.getContext().getString(resId));
    }

    /**
     * Fades the old text out and the new one in; the view is shown if it was hidden.
     */
    public static void changeText(TextView view, CharSequence text) {
        view.animate().cancel();
        if (view.getVisibility() != View.VISIBLE) {
            view.setText(text);
            showView(view);
            return;
        }
        view.animate().alpha(0f).setDuration(DURATION / 2).withEndAction(() -> {
            view.setText(text);
            view.animate().alpha(1f).setDuration(DURATION / 2).start();
        }).start();
    }

    public static void changeImage(ImageView view, int resId) {
        view.animate().cancel();
        view.animate().alpha(0f).setDuration(DURATION / 2).withEndAction(() -> {
            view.setImageResource(resId);
            view.animate().alpha(1f).setDuration(DURATION / 2).start();
        }).start();
    }
}
