/*
 * Builds, but does not start, an animation of small coloured squares that it adds to the
 * container. Each square falls from just above the top edge to the container's height, with its
 * own random column, speed and delay. The caller starts the returned animator. The squares stay in
 * the container unless removeWhenDone is set, in which case a listener removes them once the whole
 * set has ended.
 */
package app.navigation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Confetti falling through a container: pieces of colour dropped from its top edge.
 */
public class ConfettiAnimator {
    /**
     * Colours cycle by index, so 30 pieces over 5 colours give six pieces of each.
     */
    private static final int[] COLORS = {Color.RED, Color.YELLOW, Color.GREEN, Color.BLUE, Color.MAGENTA};
    private static final int PIECES = 30;

    /** The confetti over container; removeWhenDone takes the pieces away once they have fallen. */
    public Animator create(Activity activity, ViewGroup container, boolean removeWhenDone) {
        Random random = new Random();
        // Random.nextInt needs a positive bound, so a container that is not yet laid out (width 0)
        // is counted as 1 wide; every piece then starts at x 0.
        int width = Math.max(container.getWidth(), 1);
        int height = Math.max(container.getHeight(), 1);
        // 8 dp in pixels: at density 2.0 each square is 16 px.
        int size = (int) (8 * activity.getResources().getDisplayMetrics().density);
        List<Animator> falls = new ArrayList<>();
        List<View> pieces = new ArrayList<>();
        for (int i = 0; i < PIECES; i++) {
            View piece = new View(activity);
            piece.setBackgroundColor(COLORS[i % COLORS.length]);
            container.addView(piece, new FrameLayout.LayoutParams(size, size));
            piece.setX(random.nextInt(width));
            piece.setY(-size);
            pieces.add(piece);
            // translationY runs from -size, where the piece is fully hidden above the top, down to
            // the container height.
            ObjectAnimator fall = ObjectAnimator.ofFloat(piece, View.TRANSLATION_Y, -size, height);
            // Durations run from 1500 to 2499 ms and delays from 0 to 499 ms, so the set lasts
            // under 3 s.
            fall.setDuration(1500 + random.nextInt(1000));
            fall.setStartDelay(random.nextInt(500));
            falls.add(fall);
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(falls);
        if (removeWhenDone) {
            // The set's end comes after its longest fall, so no piece is removed while it is still
            // moving.
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    for (View piece : pieces) {
                        container.removeView(piece);
                    }
                }
            });
        }
        return set;
    }
}
